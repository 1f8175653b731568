/*
 * Loads the game's sound effects into one shared SoundPool and plays them by event code. Every
 * field is static, so constructing an instance fills the pool, the code-to-sound map and the
 * context for all callers, and that must happen before playSound runs. turnOn and turnOff flip one
 * global switch checked on every play.
 */
package com.zenretec.game.gostop;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

// 사운드를 관리하는 클래스
public class SoundManager
{
	// 멤버들.
	static SoundPool mSoundPool;
	static HashMap<Integer,Integer> mSoundMap;
	static Context mContext;
	static boolean mIsPlaySound;
	
	public static final int SUPPRESS 	= 1;
	public static final int  OUT_CARD 	= 2;
	public static final int	 CLICK		= 3;
	public static final int KISS 		= 21;
	public static final int BOMB 		= 22;
	public static final int  BIRD 		= 7;
	public static final int PRESS  		= 23;
	public static final int STOP  		= 24;
	public static final int WIN  		= 25;
	public static final int LOSE  		= 26;
	public static final int START  		= 27;
	public static final int SEND  		= 28;
	public static final int MISMATCH = 20;
	public static final int GUANG = 30;
	public static final int GO = 31;
	public static final int DAN = 32;
	
	
	public SoundManager(Context context)
	{
		
		mContext = context;
		mSoundMap = new HashMap<Integer, Integer>();
		// At most four sounds play at once; each load returns the pool's sound ID, stored under
		// its event code, and loading is asynchronous, so a sound requested right after
		// construction may not play yet.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		
		mSoundMap.put(OUT_CARD,mSoundPool.load(mContext,R.raw.match,1));
		mSoundMap.put(CLICK,mSoundPool.load(mContext,R.raw.btn,1));
		mSoundMap.put(DAN,mSoundPool.load(mContext,R.raw.dan,1));
		mSoundMap.put(BIRD,mSoundPool.load(mContext,R.raw.godori,1));
		mSoundMap.put(GO,mSoundPool.load(mContext,R.raw.go,1));
		mSoundMap.put(GUANG,mSoundPool.load(mContext,R.raw.guang,1));
		mSoundMap.put(MISMATCH,mSoundPool.load(mContext,R.raw.mismatch,1));
		mSoundMap.put(KISS,mSoundPool.load(mContext,R.raw.kiss,1));	
		mSoundMap.put(BOMB,mSoundPool.load(mContext,R.raw.bomb,1));
		mSoundMap.put(PRESS,mSoundPool.load(mContext,R.raw.sanda,1));
		mSoundMap.put(STOP,mSoundPool.load(mContext,R.raw.stop,1));
		mSoundMap.put(WIN,mSoundPool.load(mContext,R.raw.win,1));
		mSoundMap.put(LOSE,mSoundPool.load(mContext,R.raw.lost,1));
		mSoundMap.put(START,mSoundPool.load(mContext,R.raw.start,1));
		mSoundMap.put(SEND,mSoundPool.load(mContext,R.raw.shuffle,1));
		mIsPlaySound = true;
	}
		public static void turnOn() { mIsPlaySound = true;}
		public static void turnOff() { mIsPlaySound = false; }
		public static void playSound(int sound)
		{
			// Only codes registered in the constructor can be played; get returns null for others
			// such as SUPPRESS.
			if(mIsPlaySound)
			{
				AudioManager mgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
				float streamVolumeCurrent =
				mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Both channels take the music stream's current volume, with priority 1, no loop
				// and normal rate.
				mSoundPool.play(mSoundMap.get(sound), streamVolumeCurrent, streamVolumeCurrent, 1,0, 1.0f);
			}
		}	
	};
