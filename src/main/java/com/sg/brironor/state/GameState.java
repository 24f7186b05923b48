/*
 * Holds the player's progress and the state of the current run in static fields shared across the
 * game: score, crystals, lives, shields, tier, boss and level data. applyUpgrades and updateCombo
 * turn ProgressStore upgrade levels into rates and limits, and must run before those values are
 * read. Counters that pass fixed thresholds call Achievement.unlock, and tier changes call
 * TierView.refresh. save and load write and read one fixed binary layout in the same order, and a
 * second pair handles two trailing values that a stream may lack.
 */
package com.sg.brironor.state;

import com.sg.brironor.play.actor.enemy.BattleController;
import com.sg.brironor.play.actor.enemy.BossEnemy;
import com.sg.a.b.d.rankup.GameConfig;
import com.sg.velnelin.login.DebugLog;
import com.sg.velnelin.login.LoginStreak;
import com.sg.qualedex.ActorLoader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;

public final class GameState {
   private static BossEnemy boss;
   private static int stage = 0;
   /**
    * Five switches: load and save cover the first four, the optional-flag methods the fifth.
    */
   public static boolean[] enabled = new boolean[]{false, true, true, true, true};
   private static int level = 1;
   private static int maxLevel = 1;
   private static int score = 0;
   private static int crystals;
   private static int lives = 2;
   private static int shields = 0;
   private static int combo = 0;
   private static int capacity = 5;
   private static int crystalBonus = 0;
   private static int comboBonus = 0;
   private static boolean paused;
   private static int maxBullets = 3;
   private static int maxStars = 3;
   private static int bonusRate = 0;
   private static byte saveVersion = 1;
   private static boolean savedFlag;
   private static int rounds;
   private static int totalCrystals = 0;
   private static String label = "";
   private static int rank = 30;
   /**
    * Indexed by boss; only the first 12 entries are saved and loaded.
    */
   public static byte[] bossDifficulty = new byte[50];
   private static int insurance;
   /**
    * Hundredths of a crystal carried between collectBonus calls, kept below 100 after each call.
    */
   private static int crystalRemainder;
   private static boolean[] collected = new boolean[20];
   /**
    * Per-slot shot counts indexed by slot, so slot must stay within 0 to 4.
    */
   private static byte[] fireCounts = new byte[5];
   private static int slot;
   private static int tier;
   private static int maxTier;
   private static boolean soundOn = false;
   private static boolean musicOn = false;
   private static String playerName = "";
   private static String otherName = "";

   public static float getProgress() {
      BattleController battle = ActorLoader.getBattle();
      // Returns 0 when no battle is loaded.
      return battle == null?0.0F:battle.getProgress();
   }

   public static void setRank(int value) {
      rank = value;
   }

   public static int getMaxStars() {
      return maxStars;
   }

   public static void addScore(int points) {
      score += points;
      // The checks are cumulative: one call that reaches 500000 unlocks 16, 17 and 18, and every
      // later call repeats those unlocks.
      if(score >= 100000) {
         Achievement.unlock(16);
      }

      if(score >= 200000) {
         Achievement.unlock(17);
      }

      if(score >= 500000) {
         Achievement.unlock(18);
      }

   }

   public static boolean isUnlocked(int levelIndex) {
      // levelIndex must be 0 to 19, the size of collected.
      return collected[levelIndex];
   }

   public static int getLevel() {
      return level;
   }

   /**
    * Grants count crystals plus bonusRate percent of count, keeping the hundredths in
    * crystalRemainder. Example: bonusRate 60 and count 3 give amount 180, so 1 + 3 = 4
    * crystals and 80 carried. Another such call gives 4 more and a carry of 160, which pays 1
    * extra crystal and leaves 60.
    */
   public static void collectBonus(int count) {
      int amount = bonusRate * count;
      addCrystals(amount / 100 + count);
      int remainder = crystalRemainder + amount % 100;
      crystalRemainder = remainder;
      // One carry is enough when the inputs are not negative: the old remainder is below 100 and
      // amount % 100 is at most 99, so the sum stays below 200.
      if(remainder >= 100) {
         addCrystals(1);
         crystalRemainder -= 100;
      }

   }

   public static void setLives(int value) {
      lives = value;
   }

   public static int getTier() {
      return tier;
   }

   public static int upgradeTier() {
      // Stops at 4, and TierView refreshes only when the tier actually rises.
      if(tier < 4) {
         ++tier;
         TierView.refresh();
      }

      return tier;
   }

   public static void resetCombo() {
      combo = 3;
   }

   public static int addLife() {
      ++lives;
      return lives;
   }

   public static int getCrystalBonusRate() {
      // Works out to crystalBonus + 100, a percentage: shield level 4 gives crystalBonus 100 and a
      // rate of 200.
      return (crystalBonus + 100) * 100 / 100;
   }

   public static void spendCrystalBlock() {
      // Takes a fixed 50000 with no lower bound and leaves totalCrystals unchanged.
      crystals -= 50000;
   }

   public static int getMaxLevel() {
      return maxLevel;
   }

   public static int getTotalCrystals() {
      return totalCrystals;
   }

   public static int getInsurance() {
      return insurance;
   }

   public static int getLives() {
      return lives;
   }

   public static void setBossDifficulty(int bossIndex, int value) {
      // The cast keeps the low 8 bits, so 200 is stored as -56.
      bossDifficulty[bossIndex] = (byte)value;
   }

   public static int addInsurance() {
      ++insurance;
      return insurance;
   }

   public static int getMaxBullets() {
      return maxBullets;
   }

   public static int getRounds() {
      return rounds;
   }

   public static void setBoss(BossEnemy value) {
      boss = value;
   }

   public static void load(DataInputStream in) throws IOException {
      // Order and widths must match save exactly: level, lives and slot are single bytes, shields
      // and insurance shorts, then 12 boss bytes and 4 shot counts.
      saveVersion = in.readByte();
      savedFlag = in.readBoolean();
      soundOn = in.readBoolean();
      musicOn = in.readBoolean();
      LoginStreak.lastLoginYear = in.readInt();
      LoginStreak.lastLoginDay = in.readInt();
      LoginStreak.loginStreak = in.readInt();
      level = in.readByte();
      lives = in.readByte();
      slot = in.readByte();
      rounds = in.readInt();
      shields = in.readShort();
      crystals = in.readInt();
      totalCrystals = in.readInt();
      score = in.readInt();
      insurance = in.readShort();
      in.read(bossDifficulty, 0, 12);
      in.read(fireCounts, 0, 4);
      stage = in.readInt();

      int i;
      for(i = 0; i < 4; ++i) {
         enabled[i] = in.readBoolean();
      }

      for(i = 0; i < collected.length; ++i) {
         collected[i] = in.readBoolean();
      }

      GameConfig.selectedSlot = in.readInt();
   }

   public static boolean isPaused() {
      return paused;
   }

   /**
    * Reads the fifth switch and fifth shot count that follow the block load reads; a stream that
    * ends first gives true and 0.
    */
   public static void loadOptionalFlags(DataInputStream in) throws IOException {
      try {
         enabled[4] = in.readBoolean();
      } catch (EOFException e) {
         enabled[4] = true;
      }

      try {
         fireCounts[4] = in.readByte();
      } catch (EOFException e) {
         fireCounts[4] = 0;
      }

   }

   public static void saveOptionalFlags(DataOutputStream out) throws IOException {
      out.writeBoolean(enabled[4]);
      out.writeByte(fireCounts[4]);
   }

   public static void printStatus() {
      System.out.println("\u6c34\u6676\u6570:" + crystals + "\n\u6c34\u6676\u6570\u96f6\u5934:" + crystalRemainder + "\n\u751f\u547d:" + lives + "\n\u62a4\u76fe\u6570:" + shields + "\n\u4fdd\u9669:" + insurance + "\n");
   }

   public static int getCombo() {
      return combo;
   }

   public static int useShield() {
      --shields;
      return shields;
   }

   public static int getSlot() {
      return slot;
   }

   public static void setTier(int tierValue) {
      // Values above 4 become 4, lower ones are kept, and TierView refreshes only on an actual
      // change.
      int capped = Math.min(tierValue, 4);
      if(tier != capped) {
         tier = capped;
         TierView.refresh();
      }
   }

   public static void setCrystals(int amount) {
      crystals = amount;
   }

   public static void save(DataOutputStream out) throws IOException {
      // The version byte is written as 1 whatever saveVersion load read.
      out.writeByte(1);
      out.writeBoolean(savedFlag);
      out.writeBoolean(soundOn);
      out.writeBoolean(musicOn);
      // the current date is stored as the last login day
      Calendar cal = Calendar.getInstance();
      // load reads them back into lastLoginYear and lastLoginDay.
      out.writeInt(cal.get(Calendar.YEAR));
      out.writeInt(cal.get(Calendar.DAY_OF_YEAR));
      out.writeInt(LoginStreak.loginStreak);
      // writeByte keeps only the low 8 bits of level, lives and slot, and writeShort the low 16
      // bits of shields and insurance.
      out.writeByte(level);
      out.writeByte(lives);
      out.writeByte(slot);
      out.writeInt(rounds);
      out.writeShort(shields);
      out.writeInt(crystals);
      out.writeInt(totalCrystals);
      out.writeInt(score);
      out.writeShort(insurance);
      out.write(bossDifficulty, 0, 12);
      out.write(fireCounts, 0, 4);
      out.writeInt(stage);

      int i;
      for(i = 0; i < 4; ++i) {
         out.writeBoolean(enabled[i]);
      }

      for(i = 0; i < collected.length; ++i) {
         out.writeBoolean(collected[i]);
      }

      out.writeInt(GameConfig.selectedSlot);
   }

   public static void setMaxLevel(int max) {
      maxLevel = max;
   }

   public static byte getBossDifficulty(int bossIndex) {
      return bossDifficulty[bossIndex];
   }

   public static void setStage(int stageValue) {
      stage = stageValue;
   }

   public static void unlock(int levelIndex) {
      collected[levelIndex] = true;
   }

   public static int addShield() {
      ++shields;
      // Unlike getProgress, this expects a battle to be loaded.
      ActorLoader.getBattle().onShieldsChanged();
      return shields;
   }

   public static int getScore() {
      return score;
   }

   public static void addCrystals(int amount) {
      crystals += amount;
      totalCrystals += amount;
      // Crystals from collectBonus count here too, as they come through this method; each
      // threshold unlock repeats on every later call.
      if(totalCrystals >= 10000) {
         Achievement.unlock(13);
      }

      if(totalCrystals >= 50000) {
         Achievement.unlock(14);
      }

      if(totalCrystals >= 100000) {
         Achievement.unlock(15);
      }

   }

   public static int getStage() {
      return stage;
   }

   public static int loseLife() {
      --lives;
      return lives;
   }

   public static BossEnemy getBoss() {
      return boss;
   }

   public static void nextLevel() {
      ++level;
   }

   public static void applyUpgrades() {
      // The upgrade level, clamped to 0..MAX_LEVEL, times 20: level 3 gives a bonusRate of 60.
      bonusRate = Math.max(0, Math.min(ProgressStore.MAX_LEVEL, ProgressStore.entries[0].getLevel())) * 20;
      updateCombo();
      int shieldLevel = ProgressStore.entries[2].getLevel();
      // (level + 1) / 2 rounds up: level 3 gives a maxTier of 2, level 5 gives 3.
      maxTier = (Math.max(0, Math.min(ProgressStore.MAX_LEVEL, shieldLevel)) + 1) / 2;
      // level / 2 rounds down before the times 50: level 3 gives 50, level 4 gives 100.
      crystalBonus = Math.max(0, Math.min(ProgressStore.MAX_LEVEL, shieldLevel)) / 2 * 50;
      // These three limits add the upgrade level with no clamp.
      maxBullets = 3 + ProgressStore.entries[4].getLevel();
      capacity = 5 + ProgressStore.entries[3].getLevel();
      maxStars = 1 + ProgressStore.entries[5].getLevel();
   }

   public static int getCrystals() {
      return crystals;
   }

   public static void setSlot(int slotIndex) {
      slot = slotIndex;
   }

   public static void setInsurance(int value) {
      insurance = value;
   }

   public static void recordShot() {
      // 127 is the largest value a byte holds, so the count never wraps to negative.
      if(fireCounts[slot] < 127) {
         ++fireCounts[slot];
      }

      // Achievement 9 unlocks only when all five counts are at least 3; the loop stops at the
      // first count below 3, so counts 3, 5, 3, 4, 2 stop at the last one and unlock nothing.
      for(int i = 0; i < fireCounts.length; ++i) {
         DebugLog.log(3, "" + fireCounts[i]);
         if(fireCounts[i] < 3) {
            break;
         }

         if(i == fireCounts.length - 1) {
            Achievement.unlock(9);
         }
      }

   }

   public static void advanceRound() {
      ++rounds;
      // As in addScore, the thresholds are cumulative and unlock again on each later round.
      if(rounds >= 500) {
         Achievement.unlock(10);
      }

      if(rounds >= 1000) {
         Achievement.unlock(11);
      }

      if(rounds >= 2000) {
         Achievement.unlock(12);
      }

   }

   public static void resetTier() {
      // maxTier is set by applyUpgrades, so that call must come first for this to reflect the
      // upgrade level.
      tier = maxTier;
      TierView.refresh();
   }

   public static int getShield() {
      return shields;
   }

   public static int getBonusCrystals() {
      // Works out to comboBonus + 100, which updateCombo sets.
      return (comboBonus + 100) * 100 / 100;
   }

   public static void setShield(int value) {
      shields = value;
      ActorLoader.getBattle().onShieldsChanged();
   }

   public static void setPaused(boolean value) {
      paused = value;
   }

   public static void setLevel(int levelValue) {
      level = levelValue;
   }

   public static void updateCombo() {
      int comboLevel = ProgressStore.entries[1].getLevel();
      // The same rounding as the tier and crystal-bonus formulas: level 3 gives combo 2 and
      // comboBonus 50.
      combo = (Math.max(0, Math.min(ProgressStore.MAX_LEVEL, comboLevel)) + 1) / 2;
      comboBonus = Math.max(0, Math.min(ProgressStore.MAX_LEVEL, comboLevel)) / 2 * 50;
   }

   public static String getLabel() {
      return label;
   }

   public static void setLabel(String value) {
      label = value;
   }

   /**
    * The ranking position (0 is first), the value isRankUpdated copies from RankGameState.
    */
   public static int getRank() {
      return rank;
   }

   public static String getOtherName() {
      return otherName;
   }

   /**
    * The name of the player next in the ranking, whom the rank-up screen shows.
    */
   public static void setOtherName(String name) {
      otherName = name;
   }

   public static String getPlayerName() {
      return playerName;
   }

   public static void setPlayerName(String name) {
      playerName = name;
   }
}
