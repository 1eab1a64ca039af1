/*
 * Wraps one MediaPlayer, which each constructor opens on a track and prepares synchronously before
 * returning, so play can start at once. The other methods pass straight through to it. After
 * release the player must not be used again, so each new track needs a new AudioPlayer.
 */
package ir.syvinix.mashghe.asheghi.common;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * A MediaPlayer opened on one track and prepared, so that it can play at once.
 */
public class AudioPlayer {

	private final MediaPlayer mediaPlayer = new MediaPlayer();

	public AudioPlayer(AssetFileDescriptor afd) throws IOException {
		mediaPlayer.setDataSource(afd);
		// The descriptor is closed here, so the caller hands it over and must not close or reuse
		// it.
		afd.close();
		mediaPlayer.prepare();
	}

	public AudioPlayer(FileDescriptor fd) throws IOException {
		// Unlike the other constructor, this one leaves fd open; closing it stays with the caller.
		mediaPlayer.setDataSource(fd);
		mediaPlayer.prepare();
	}

	public void play() {
		mediaPlayer.start();
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void seekTo(int ms) {
		mediaPlayer.seekTo(ms);
	}

	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	public void release() {
		mediaPlayer.release();
	}
}
