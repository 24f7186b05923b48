/*
 * Reads bullet-pattern definitions from text files and keeps them, per listed file, in a static
 * cache read by getPatterns. Each preload method reads a list file and queues every listed file
 * with Assets and the shared loader; its matching cache method, which must run after that loading
 * finishes, fetches each parsed array and stores it. parseFile splits a file into bracketed
 * sections, and parseFields fills one instance per section from key=value lines. Instances are
 * then read through getters, and createSpawner hands the group and timing fields to
 * Spawner.create.
 */
package com.sg.brironor.state;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.sg.prinoro.Assets;
import com.sg.prinoro.Listener;
import com.sg.prinoro.PathResolver;
import com.sg.talrolor.core.base.shoot.Spawner;
import com.sg.talrolor.game.entity.bullet.BulletType;
import com.sg.talrolor.game.entity.common.Target;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

public final class BulletPattern {
   /**
    * Entries of user/list.txt, set by preloadUserFiles; null until then, so cacheUserPatterns must
    * come after it.
    */
   private static String[] userFiles;
   private static String[] levelFiles;
   /**
    * Maps a listed file name minus its last three characters to that file's patterns; user and
    * level files share this map, so a name in both lists keeps whichever cache method ran last.
    */
   static HashMap cache = new HashMap();
   static final Listener loader = new PatternLoader();
   /**
    * The text between the brackets of the section header; parse errors are wrapped with it.
    */
   protected String label;
   protected BulletType bulletType;
   protected int model;
   protected String shooterPath;
   protected float offX;
   protected float offY;
   protected float speed;
   protected float degree;
   protected float duration;
   protected float delay;
   protected int group;
   protected int num;
   protected float waitTime;
   protected float groupWaitTime;
   protected float degreeDelta;
   protected float groupDegreeDelta;
   protected float speedDelta;
   protected boolean canThrough;
   protected float burstTime;
   protected float minSpeed;
   protected float maxSpeed;
   protected float deltaSpeed;
   protected float maxDeltaDegree;
   /**
    * Stays true unless a section sets it; Boolean.parseBoolean turns anything but a
    * case-insensitive "true" into false.
    */
   protected boolean deltaSpeedChange = true;

   public static void preloadUserFiles() {
      userFiles = DataLoader.readList(PathResolver.resolve("user/list.txt"));

      for(String bulletFile : userFiles) {
         Assets.loadFile(PathResolver.resolve("user/" + bulletFile), loader);
      }

   }

   /**
    * Reads the key=value lines of one section until a line "- end -" or the end of input, leaving
    * the shared reader just past that point so parseFile can look for the next header. Blank
    * lines, other lines starting with '-', and unknown keys are skipped.
    */
   private void parseFields(BufferedReader reader) {
      try {
         while(true) {
            String line;
            if((line = reader.readLine()) != null) {
               line = line.trim();
               if(line.equals("")) {
                  continue;
               }

               if(!line.equals("- end -")) {
                  if(line.charAt(0) != '-') {
                     // A line with no '=' gives index -1, so substring(0, -1) throws; that
                     // exception, like a malformed number, is wrapped below with the section
                     // label.
                     int index = line.indexOf("=");
                     String key = line.substring(0, index).trim();
                     String value = line.substring(index + 1).trim();
                     if(key.equals("bulletType")) {
                        // The value is an ordinal into BulletType.values(): "2" picks the third
                        // constant, and an index past the last constant throws.
                        this.bulletType = BulletType.values()[Integer.parseInt(value)];
                        continue;
                     }

                     if(key.equals("model")) {
                        this.model = Integer.parseInt(value);
                        continue;
                     }

                     if(key.equals("offX")) {
                        this.offX = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("offY")) {
                        this.offY = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("group")) {
                        this.group = Integer.parseInt(value);
                        continue;
                     }

                     if(key.equals("num")) {
                        this.num = Integer.parseInt(value);
                        continue;
                     }

                     if(key.equals("speed")) {
                        this.speed = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("speedDelta")) {
                        this.speedDelta = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("degree")) {
                        this.degree = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("degreeDelta")) {
                        this.degreeDelta = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("groupDegreeDelta")) {
                        this.groupDegreeDelta = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("waitTime")) {
                        this.waitTime = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("groupWaitTime")) {
                        this.groupWaitTime = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("delay")) {
                        this.delay = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("duration")) {
                        this.duration = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("maxDeltaDegree")) {
                        this.maxDeltaDegree = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("minSpeed")) {
                        this.minSpeed = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("maxSpeed")) {
                        this.maxSpeed = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("deltaSpeed")) {
                        this.deltaSpeed = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("deltaSpeedChange")) {
                        this.deltaSpeedChange = Boolean.parseBoolean(value);
                        continue;
                     }

                     if(key.equals("burstTime")) {
                        this.burstTime = Float.parseFloat(value);
                        continue;
                     }

                     if(key.equals("canThrough")) {
                        this.canThrough = Boolean.parseBoolean(value);
                        continue;
                     }

                     if(key.equals("shooterPath")) {
                        // The literal text null means the pattern has no shooter path.
                        if(value.equals("null")) {
                           value = null;
                        }

                        this.shooterPath = value;
                        continue;
                     }
                  }
                  continue;
               }

            }

            // Reached at the end of input or on the "- end -" line.
            return;
         }
      } catch (RuntimeException e) {
         // With no label there is no context to add, so the exception passes through unchanged.
         if(this.label == null) {
            throw e;
         } else {
            throw new RuntimeException("Error parsing data: " + this.label, e);
         }
      } catch (IOException e) {
         // Rethrown unchecked so that parseFields need not declare IOException.
         throw rethrow(e);
      }
   }

   /**
    * Everything from the first line starting with '[' to the end of the file is treated as
    * sections; a file with no such line gives an empty array.
    */
   public static BulletPattern[] parseFile(FileHandle file) {
      InputStream input = file.read();
      BufferedReader reader;
      BulletPattern[] result = new BulletPattern[0];

      try {
         reader = new BufferedReader(new InputStreamReader(input), 512);

         String line;
         while((line = reader.readLine()) != null) {
            line = line.trim();
            if(line.length() == 0 || line.charAt(0) != '[') {
               int index = line.indexOf("=");
               if(index >= 0) {
                  String key = line.substring(0, index).trim();
                  String value = line.substring(index + 1).trim();
                  if(key.equals("offX")) {
                     Float.parseFloat(value);
                  } else if(key.equals("offY")) {
                     Float.parseFloat(value);
                  }
               }
            } else {
               Vector patterns = new Vector();

               // This inner loop consumes the rest of the file, so the outer loop never resumes;
               // the break below only leaves it.
               while(line != null) {
                  line = line.trim();
                  // A header must start with '[' and end with ']', e.g. "[boss]" gives the label
                  // "boss"; other lines between sections are skipped.
                  if(!line.equals("") && line.charAt(0) == '[' && line.charAt(line.length() - 1) == ']') {
                     BulletPattern pattern = new BulletPattern();
                     pattern.label = line.substring(1, line.length() - 1);
                     // parseFields reads from the same reader, so the next readLine continues
                     // after this section's end marker.
                     pattern.parseFields(reader);
                     patterns.add(pattern);
                  }

                  line = reader.readLine();
               }

               result = new BulletPattern[patterns.size()];
               patterns.toArray(result);
               break;
            }
         }
      } catch (IOException e) {
         throw new GdxRuntimeException("读取文件错误: " + file, e);
      }

      try {
         reader.close();
      } catch (IOException e) {
      }

      return result;
   }

   /**
    * Returns null for any name not cached, including every name before the cache methods have run.
    */
   public static BulletPattern[] getPatterns(String name) {
      return (BulletPattern[])cache.get(name);
   }

   public static void cacheUserPatterns() {
      for(String fileName : userFiles) {
         BulletPattern[] patterns = (BulletPattern[])Assets.get(PathResolver.resolve("user/" + fileName), loader);
         // The key drops the last three characters of the listed name, so getPatterns must be
         // given that shortened form.
         cache.put(fileName.substring(0, fileName.length() - 3), patterns);
      }

   }

   public static void preloadLevelFiles() {
      // Level list entries are resolved as they stand, while user entries get the user/ prefix.
      levelFiles = DataLoader.readList(PathResolver.resolve("list.txt"));

      for(String fileName : levelFiles) {
         Assets.loadFile(PathResolver.resolve(fileName), loader);
      }

   }

   public static void cacheLevelPatterns() {
      for(String fileName : levelFiles) {
         BulletPattern[] patterns = (BulletPattern[])Assets.get(PathResolver.resolve(fileName), loader);
         cache.put(fileName.substring(0, fileName.length() - 3), patterns);
      }

   }

   public final Spawner createSpawner(Target target) {
      // Only the group and shot counts, the waits, the angle and speed steps and the delay go to
      // the spawner; speed, degree and the other fields are exposed only through the getters.
      return Spawner.create(target, this.group, this.groupWaitTime, this.groupDegreeDelta, this.num, this.waitTime, this.degreeDelta, this.speedDelta, this.delay);
   }

   public final float getOffX() {
      return this.offX;
   }

   public final float getOffY() {
      return this.offY;
   }

   public final BulletType getBulletType() {
      return this.bulletType;
   }

   public final int getModel() {
      return this.model;
   }

   public final String getShooterPath() {
      return this.shooterPath;
   }

   public final float getSpeed() {
      return this.speed;
   }

   public final float getMaxSpeed() {
      return this.maxSpeed;
   }

   public final float getMinSpeed() {
      return this.minSpeed;
   }

   public final float getDeltaSpeed() {
      return this.deltaSpeed;
   }

   public final float getDegree() {
      return this.degree;
   }

   public final float getMaxDeltaDegree() {
      return this.maxDeltaDegree;
   }

   public final float getDuration() {
      return this.duration;
   }

   public final boolean isCanThrough() {
      return this.canThrough;
   }

   public final float getBurstTime() {
      return this.burstTime;
   }

   public final boolean isDeltaSpeedChange() {
      return this.deltaSpeedChange;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
      // exception escape unchanged; the declared return type lets callers write throw rethrow(e).
      throw (T) thrown;
   }
}
