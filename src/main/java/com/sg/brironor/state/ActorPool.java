/*
 * Keeps one object pool per class in a static map, builds instances through a no-argument
 * constructor found by reflection, and records which pooled objects are currently handed out.
 * getPoolFor, getPool and getOrCreate return the pool already made for a class or build one,
 * prefilled with half its maximum. obtain and newObject add objects to liveObjects, free strips
 * actions and listeners from an Actor before pooling it and untracking it, and freeAll frees every
 * object still out in every pool. obtain also keeps the lowest free count seen, which writeReport
 * writes out per class.
 */
package com.sg.brironor.state;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.sg.talrolor.game.entity.common.PoolConfig;

import java.lang.reflect.Constructor;
import java.util.Iterator;

public final class ActorPool extends Pool {
   private static final ObjectMap pools = new ObjectMap();
   private boolean prefilling = true;
   /**
    * Smallest free count seen just before an obtain; it starts at maxSize so that the first obtain
    * can only lower it.
    */
   private int lowWaterMark = 0;
   private final Class type;
   /**
    * Objects handed out and not yet freed; freeAll walks this array to return them all.
    */
   Array liveObjects = new Array();

   private ActorPool(Class objectType, int maxSize) {
      // maxSize is both the initial capacity and the limit on stored free objects.
      super(maxSize, maxSize);
      this.lowWaterMark = maxSize;
      this.type = objectType;
      this.prefilling = false;
      pools.put(objectType, this);

      // Prefills maxSize / 2 objects, e.g. 5 for a size of 10; newObject tracks each one and free
      // untracks it again, so liveObjects ends up empty.
      for(int i = 0; i < maxSize / 2; ++i) {
         this.free(this.newObject());
      }

   }

   public static ActorPool getPoolFor(PoolConfig config) {
      return getOrCreate(config.getType(), config.getSize());
   }

   public static ActorPool getPool(Class objectType, int maxSize) {
      return getOrCreate(objectType, maxSize);
   }

   public static void writeReport() {
      FileHandle file = Gdx.files.local("GPoolInfo.txt");
      // Writing the header with append false replaces any earlier report; each pool then appends
      // its class name, low-water mark and maximum.
      file.writeString("\r\n_________GPool__________\r\n\r\n", false);
      Iterator iterator = pools.values().iterator();

      while(iterator.hasNext()) {
         ActorPool pool = (ActorPool)iterator.next();
         Class type = (Class)pools.findKey(pool, true);
         String line = type.getName() + "  ___  " + pool.lowWaterMark + " / " + pool.max;
         file.writeString(line + "\r\n", true);
      }

   }

   private void track(Object object) {
      // newObject and obtain both track a new object: keep it once.
      if(!this.liveObjects.contains(object, true)) {
         this.liveObjects.add(object);
      }

   }

   /**
    * maxSize counts only on the first call for a class; later calls get the existing pool whatever
    * size they pass.
    */
   public static ActorPool getOrCreate(Class objectType, int maxSize) {
      ActorPool pool = (ActorPool)pools.get(objectType);
      if(pool == null) {
         pool = new ActorPool(objectType, maxSize);
         pools.put(objectType, pool);
      }

      return pool;
   }

   public static void freeAll() {
      Iterator iterator = pools.values().iterator();

      while(iterator.hasNext()) {
         ActorPool pool = (ActorPool)iterator.next();
         Array live = pool.liveObjects;

         // Walks backward because free removes each object from this same array; removing index i
         // shifts no entry that is still to be visited.
         for(int i = live.size - 1; i >= 0; --i) {
            pool.free(live.get(i));
         }
      }

   }

   @Override
   public final void free(Object object) {
      if(object instanceof Actor) {
         ((Actor)object).clearActions();
         ((Actor)object).clearListeners();
      }

      super.free(object);
      this.liveObjects.removeValue(object, true);
   }

   @Override
   protected final Object newObject() {
      Object object;
      try {
         // Class.newInstance needs an accessible no-arg constructor; failing that, the public one
         // and then the declared one (made accessible) are tried.
         object = this.type.newInstance();
         this.track(object);
      } catch (Exception e) {
         Constructor constructor;
         try {
            constructor = this.type.getConstructor(new Class[0]);
         } catch (Exception e1) {
            try {
               constructor = this.type.getDeclaredConstructor(new Class[0]);
               constructor.setAccessible(true);
            } catch (NoSuchMethodException e2) {
               throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + this.type.getName());
            }
         }

         try {
            object = constructor.newInstance(new Object[0]);
            this.track(object);
         } catch (Exception e1) {
            throw new GdxRuntimeException("Unable to create new instance: " + this.type.getName(), e1);
         }
      }

      return object;
   }

   @Override
   public final Object obtain() {
      // Takes the free count before super.obtain removes one; e.g. with 2 free the mark can drop
      // to 2, although 1 remains afterward.
      this.lowWaterMark = Math.min(this.getFree(), this.lowWaterMark);
      Object object = super.obtain();
      this.track(object);
      return object;
   }
}
