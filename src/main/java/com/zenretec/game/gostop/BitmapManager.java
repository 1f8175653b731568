/*
 * Loads the game's images into static Bitmap fields and releases them again. load() reads the
 * "skin" value from the GameInfo preferences. When it is "blue", a group of skin-dependent images
 * (frames, dialogs, menu buttons, background and some panels) comes from the *_blue asset files;
 * otherwise it comes from the unsuffixed files. The other images load the same way for both skins.
 * Each image passes through getImageFromFile, which yields null instead of throwing, and
 * remove()/onDestroy() recycle the loaded bitmaps through recycleBmp.
 */
package com.zenretec.game.gostop;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

public class BitmapManager {
	/**
	 * The fields are static, so all code in the process shares one set of images, and each load()
	 * call replaces that set. A field stays null when its asset could not be read.
	 */
	static Bitmap backcenter;
	static Bitmap self_frame;
	static Bitmap other_frame;
	static Bitmap score_frame;
	static Bitmap cardS;
	static Bitmap cardBk;
	static Bitmap cardB;
	static Bitmap cardBkS;

	static Bitmap arrow;
	static Bitmap shadow;
	static Bitmap indicator;
	static Bitmap indicator_light;

	static Bitmap btn_continue;
	static Bitmap btn_go;
	static Bitmap btn_stop;
	static Bitmap btn_finish;
	static Bitmap btn_start;
	static Bitmap btn_setting;
	static Bitmap btn_help;
	static Bitmap btn_exit;
	static Bitmap btn_yes;
	static Bitmap btn_no;
	static Bitmap btn_again;

	static Bitmap dlg_move_skin;
	static Bitmap dlg_sel_one;
	static Bitmap dlg_go_stop;
	static Bitmap score_dlg;

	static Bitmap num;
	static Bitmap num2;
	static Bitmap num3;
	static Bitmap num5;

	static Bitmap title;
	static Bitmap win;
	static Bitmap lose;

	static Bitmap num_frame;

	static Bitmap background;
	static Bitmap main_bk;

	/**
	 * Holds nine frames from go1.png to go9.png, and load() allocates a new array on each call.
	 */
	static Bitmap[] array_go;

	static Bitmap logo;

	static Bitmap press_down;

	static Bitmap sound_on;
	static Bitmap sound_off;
	static Bitmap cao_dan;
	static Bitmap qing_dan;
	static Bitmap hong_dan;
	static Bitmap bird;
	
	static Bitmap three_light;
	static Bitmap four_light;
	static Bitmap five_light;
	static Bitmap up_light;
	static Bitmap down_light;
	
	static Bitmap feces;
	static Bitmap feces_shadow;
	static Bitmap score_info;
	static Bitmap show_card_bk;
	
	static Bitmap btn_buy;
	static Bitmap btn_use;
	static Bitmap buy_blue;
	static Bitmap buy_green;

	/**
	 * Only "blue" selects the blue asset set. Any other value, including the default "green",
	 * selects the plain one.
	 */
	static String skin;

	/**
	 * load() assigns skin again from the same preference, with the same fallback, green.
	 */
	BitmapManager(Context c) {
		SharedPreferences pref = c.getSharedPreferences(
				"GameInfo", Context.MODE_PRIVATE);
		skin = pref.getString("skin", "green");

		Log.d("skin", skin);

		load(c);
	}

	/**
	 * Opens the named file from the app's assets and decodes it. Any exception while opening or
	 * decoding is caught and printed, so the method returns null instead of failing, and callers
	 * must expect null fields.
	 */
	static Bitmap getImageFromFile(Context c, String filename) {
		Bitmap image = null;
		try {

			AssetManager am = c.getAssets();
			InputStream is = am.open(filename);
			image = BitmapFactory.decodeStream(is);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (image == null)
			Log.d("GoStop", filename + "is not exist");
		return image;
	}

	/**
	 * Skips null bitmaps and ones already recycled, so remove() can run more than once and passes
	 * over fields that were never assigned.
	 */
	static void recycleBmp(Bitmap bmp) {
		if (bmp != null && bmp.isRecycled() == false) {
			bmp.recycle();
		}
	}

	/**
	 * Reads the skin preference itself, so a skin saved after construction takes effect on the
	 * next call. Each assignment replaces the field's previous bitmap without recycling it, and
	 * releasing is left to remove().
	 */
	static void load(Context c) {
		SharedPreferences pref = c.getSharedPreferences(
				"GameInfo", Context.MODE_PRIVATE);
		skin = pref.getString("skin", "green");
		array_go = new Bitmap[9];

		// Only this group differs by skin. The blue branch appends _blue to each file name, for
		// example backcenter.png becomes backcenter_blue.png, and a few names also differ in their
		// base part.
		if (skin.equals("blue")) {
			Log.d("skin", skin);
			backcenter = getImageFromFile(c, "backcenter_blue.png");
			self_frame = getImageFromFile(c, "self_card_frame_blue.png");
			other_frame = getImageFromFile(c, "other_card_frame_blue.png");

			btn_go = getImageFromFile(c, "btn_go_blue.png");
			dlg_move_skin = getImageFromFile(c, "dhk_03_blue.png");
			dlg_sel_one = getImageFromFile(c, "sel_one_blue.png");
			dlg_go_stop = getImageFromFile(c, "gostop_blue.png");
			score_dlg = getImageFromFile(c, "score_panel_blue.png");

			btn_start = getImageFromFile(c, "start_btn_blue.png");
			btn_setting = getImageFromFile(c, "setting_btn_blue.png");
			btn_help = getImageFromFile(c, "help_btn_blue.png");
			btn_exit = getImageFromFile(c, "exit_btn_blue.png");
			btn_yes = getImageFromFile(c, "yes_btn_blue.png");

			background = getImageFromFile(c, "background_blue.png");
			btn_again = getImageFromFile(c, "btn_again_blue.png");
			score_info = getImageFromFile(c, "score_info_blue.png");
			show_card_bk = getImageFromFile(c, "show_card_blue.png");
		} else {
			backcenter = getImageFromFile(c, "backcenter.png");
			self_frame = getImageFromFile(c, "self_card_frame.png");
			other_frame = getImageFromFile(c, "other_card_frame.png");

			btn_go = getImageFromFile(c, "btn_go.png");
			dlg_move_skin = getImageFromFile(c, "dhk_03.png");
			dlg_sel_one = getImageFromFile(c, "sel_one.png");
			dlg_go_stop = getImageFromFile(c, "gostop.png");
			score_dlg = getImageFromFile(c, "score_panel.png");

			btn_start = getImageFromFile(c, "start_btn.png");
			btn_setting = getImageFromFile(c, "setting_btn.png");
			btn_help = getImageFromFile(c, "help_btn.png");
			btn_exit = getImageFromFile(c, "exit_btn.png");
			btn_yes = getImageFromFile(c, "yes_btn.png");

			background = getImageFromFile(c, "background.png");
			btn_again = getImageFromFile(c, "btn_again.png");
			score_info = getImageFromFile(c, "score_info.png");
			show_card_bk = getImageFromFile(c, "show_card.png");
		}

		// From here on the images are the same for both skins.
		score_frame = getImageFromFile(c, "score_frame.png");
		cardS = getImageFromFile(c, "card_s.png");

		// cardBkS is decoded from a .bmp asset, which BitmapFactory handles like the PNG files.
		cardBkS = getImageFromFile(c, "poker1.bmp");

		arrow = getImageFromFile(c, "arrow.png");
		shadow = getImageFromFile(c, "shadow.png");

		btn_stop = getImageFromFile(c, "btn_stop.png");
		btn_continue = getImageFromFile(c, "jxgame.bmp");
		btn_finish = getImageFromFile(c, "jssf.bmp");

		btn_no = getImageFromFile(c, "no_btn.png");

		num = getImageFromFile(c, "num.png");
		num2 = getImageFromFile(c, "num2.png");
		num3 = getImageFromFile(c, "num3.png");
		num5 = getImageFromFile(c, "num5.png");
		title = getImageFromFile(c, "title.png");
		win = getImageFromFile(c, "win.png");
		lose = getImageFromFile(c, "lose.png");

		num_frame = getImageFromFile(c, "skin_num_frame.png");

		// Indices 0 to 8 match the array size of 9 set above, so adding a frame means changing
		// both.
		array_go[0] = getImageFromFile(c, "go1.png");
		array_go[1] = getImageFromFile(c, "go2.png");
		array_go[2] = getImageFromFile(c, "go3.png");
		array_go[3] = getImageFromFile(c, "go4.png");
		array_go[4] = getImageFromFile(c, "go5.png");
		array_go[5] = getImageFromFile(c, "go6.png");
		array_go[6] = getImageFromFile(c, "go7.png");
		array_go[7] = getImageFromFile(c, "go8.png");
		array_go[8] = getImageFromFile(c, "go9.png");

		main_bk = getImageFromFile(c, "main_bk.png");

		sound_on = getImageFromFile(c, "sound_on.png");
		sound_off = getImageFromFile(c, "sound_off.png");
		cao_dan = getImageFromFile(c, "cao_dan.png");
		qing_dan = getImageFromFile(c, "qing_dan.png");
		hong_dan = getImageFromFile(c, "hong_dan.png");
		bird = getImageFromFile(c, "bird.png");
		three_light = getImageFromFile(c, "three_light.png");
		four_light = getImageFromFile(c, "four_light.png");
		five_light = getImageFromFile(c, "five_light.png");
		up_light = getImageFromFile(c, "up_light.png");
		down_light = getImageFromFile(c, "down_light.png");
		feces = getImageFromFile(c, "feces.png");
		feces_shadow = getImageFromFile(c, "feces_shadow.png");
		logo = getImageFromFile(c, "logo.png");

		btn_buy = getImageFromFile(c, "btn_buy.png");
		btn_use = getImageFromFile(c, "btn_use.png");
		buy_blue = getImageFromFile(c, "buy_blue.png");
		buy_green = getImageFromFile(c, "buy_green.png");
	}

	/**
	 * Recycles the loaded bitmaps, but the fields keep pointing at them. Drawing one of them
	 * afterwards would throw until load() runs again.
	 */
	static void remove() {
		recycleBmp(backcenter);
		recycleBmp(cardS);
		recycleBmp(self_frame);
		recycleBmp(other_frame);
		recycleBmp(cardBkS);
		recycleBmp(arrow);
		recycleBmp(shadow);

		recycleBmp(btn_go);
		recycleBmp(btn_stop);
		recycleBmp(dlg_move_skin);
		recycleBmp(btn_continue);
		recycleBmp(btn_finish);
		recycleBmp(dlg_sel_one);
		recycleBmp(dlg_go_stop);
		recycleBmp(score_dlg);

		recycleBmp(num);
		recycleBmp(num2);
		recycleBmp(num3);
		recycleBmp(num5);
		recycleBmp(btn_start);
		recycleBmp(btn_setting);
		recycleBmp(btn_help);
		recycleBmp(btn_exit);
		recycleBmp(title);
		recycleBmp(btn_yes);
		recycleBmp(btn_no);
		recycleBmp(win);
		recycleBmp(lose);

		recycleBmp(num_frame);

		// array_go is indexed directly, so load() must have run at least once before this point,
		// or the null array throws.
		recycleBmp(array_go[0]);
		recycleBmp(array_go[1]);
		recycleBmp(array_go[2]);
		recycleBmp(array_go[3]);
		recycleBmp(array_go[4]);
		recycleBmp(array_go[5]);
		recycleBmp(array_go[6]);
		recycleBmp(array_go[7]);
		recycleBmp(array_go[8]);

		recycleBmp(score_frame);
		recycleBmp(background);
		recycleBmp(main_bk);

		recycleBmp(indicator);
		recycleBmp(indicator_light);

		recycleBmp(sound_on);
		recycleBmp(sound_off);
		recycleBmp(cao_dan);
		recycleBmp(qing_dan);
		recycleBmp(hong_dan);
		recycleBmp(bird);

		recycleBmp(three_light);
		recycleBmp(four_light);
		recycleBmp(five_light);
		recycleBmp(up_light);
		recycleBmp(down_light);

		recycleBmp(btn_again);
		recycleBmp(feces);
		recycleBmp(feces_shadow);
		recycleBmp(score_info);
		recycleBmp(show_card_bk);
		
		recycleBmp(btn_buy);
		recycleBmp(btn_use);
		
		recycleBmp(buy_blue);
		recycleBmp(buy_green);
	}

	/**
	 * Forwards to remove() and does no other cleanup.
	 */
	static void onDestroy() {
		remove();
	}
}
