package com.sg.velnelin.login;

/**
 * 游戏资源名称：音效、特效序列帧、boss资源
 */
public final class ResourceNames{
	/**
	 * 音效
	 */
	public final static String[] soundNames={
		"jiao1.mp3",
		"jiao2.mp3",
		"jiao3.mp3",
		"bomb.ogg",
		"boom_l.ogg",
		"boom_m.ogg",
		"boom_s.ogg",
		"shield.ogg",
		"life.ogg",
		"powerup.ogg",
		"crystal.ogg",
		"laser.ogg",
		"warning.ogg",
		"rush.ogg",
		"entry.ogg",
		"mission_start.mp3",
		"pause.mp3",
		"baoxian1.mp3",
		"baoxian2.mp3",
		"baoxian3.mp3",
		"baoxian4.mp3",
		"baoxian5.mp3",
		"chuchang1_1.mp3",
		"chuchang1_2.mp3",
		"chuchang1_3.mp3",
		"chuchang2_1.mp3",
		"chuchang2_2.mp3",
		"chuchang2_3.mp3",
		"chuchang3_1.mp3",
		"chuchang3_2.mp3",
		"chuchang3_3.mp3",
		"chuchang4.mp3",
		"chuchang5.mp3",
		"levelmax1_1.mp3",
		"levelmax1_2.mp3",
		"levelmax2_1.mp3",
		"levelmax2_2.mp3",
		"levelmax3_1.mp3",
		"levelmax3_2.mp3",
		"levelmax4_1.mp3",
		"levelmax4_2.mp3",
		"levelmax5_1.mp3",
		"levelmax5_2.mp3",
		"sure.ogg",
		"back.ogg",
		"button.ogg",
		"lvup.ogg",
		"roleselect.ogg",
		"flip.ogg",
		"strengthenItem.ogg",
		"cg.ogg",
		"pengzhuang.ogg",
		"disable.ogg",
		"strengthenItem.ogg",
		"flip.ogg",
		"sg.ogg",
		"mission_complete.mp3",
		"jiefeng.ogg",
		"jiefengover.ogg",
	};
	
	/**
	 * boss和序列帧特效资源的名称
	 */
	public static final String[] bossNames = { 
		//boss
		"boss1",
		"boss10",
		"boss11",
		"boss12",
		"boss2",
		"boss3",
		"boss4",
		"boss5",
		"boss6",
		"boss7",
		"boss8",
		"boss9",
		
		"bossair1",
		"bossair10",
		
		"bossair2",
		"bossair4",
		
		"liaoji",
		"dijizidan",
		//特效
		"particleAtlas0","particleAtlas1","particleAtlas2"
	};
}
