package com.sg.prinoro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.brironor.engine.service.ActivationCodes;
import com.sg.brironor.state.Achievement;
import com.sg.brironor.state.GameState;
import com.sg.brironor.state.ProgressStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Class that contains static helper functions used to interface with
 * the save file.
 */
public final class SaveFile {

	/**
	 * Loads data from the save file.
	 */
	public static void load() {
		final FileHandle saveFile = Gdx.files.local("sg_game_ultramanfly_" + 0);
		if(!saveFile.exists()){
			// No save file yet, so there is nothing to load.
			new FileHandle(new File(Gdx.files.getLocalStoragePath(), "sg_game_ultramanfly_" + 0));
		} else {
			DataInputStream dis = new DataInputStream(saveFile.read());
			try {
				GameState.load(dis);
				
				Achievement.load(dis);
				
				ProgressStore.load(dis);
				
				PayManager.loadState(dis);
				
				Settings.load(dis);
				GameState.setPlayerName(dis.readUTF());//要读的字符串
				Settings.loadFlags(dis);
				Settings.loadCounters(dis);
				Achievement.loadExtra(dis);
				GameState.loadOptionalFlags(dis);
				ActivationCodes.load(dis);
			} catch (IOException e) {
			    System.out.println("read record: " + 0 + " error !");
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(dis);
			}
		}
	}

	/**
	 * Saves data to the save file.
	 */
	public static void save() {
		final FileHandle saveFile = Gdx.files.local("sg_game_ultramanfly_" + 0);
		// Written whole beside the save, then moved over it, so a failed write keeps the last save.
		final FileHandle tempFile = Gdx.files.local("sg_game_ultramanfly_" + 0 + ".tmp");
		
		final DataOutputStream dos = new DataOutputStream(tempFile.write(false));
		
		try {
			
			GameState.save(dos);
			Achievement.save(dos);
			ProgressStore.save(dos);
			PayManager.saveState(dos);
			Settings.save(dos);
			dos.writeUTF(GameState.getPlayerName());
			Settings.saveFlags(dos);
			Settings.saveCounters(dos);
			Achievement.saveExtra(dos);
			GameState.saveOptionalFlags(dos);
			ActivationCodes.save(dos);
			dos.close();
			if (!tempFile.file().renameTo(saveFile.file())) throw new IOException("rename " + tempFile.path());
		} catch (IOException e) {
		    System.out.println("write record: " + 0 + " error !");
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(dos);
		}

	}

}
