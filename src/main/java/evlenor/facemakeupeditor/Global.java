package evlenor.facemakeupeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values shared by all screens: the screen size, the cropped photo (bit1), the made-up photo
 * (bit2) and the drawables, colours and fonts the screens offer.
 */
public class Global {

	public static int w, h;
	public static Bitmap bit1, bit2;

	// Sticker thumbnails and their full-size images; each pair keeps the same length and order.
	public static int[] s_1_small = { R.drawable.st_s_1, R.drawable.st_s_2 };
	public static int[] s_1_big = { R.drawable.st_s_1, R.drawable.st_s_2 };
	public static int[] t_1_small = { R.drawable.st_t_1, R.drawable.st_t_2 };
	public static int[] t_1_big = { R.drawable.st_t_1, R.drawable.st_t_2 };
	public static int[] e_1_small = { R.drawable.st_e_1, R.drawable.st_e_2 };
	public static int[] e_1_big = { R.drawable.st_e_1, R.drawable.st_e_2 };
	public static int[] er_1_small = { R.drawable.st_er_1, R.drawable.st_er_2 };
	public static int[] er_1_big = { R.drawable.st_er_1, R.drawable.st_er_2 };
	public static int[] n_1_small = { R.drawable.st_n_1, R.drawable.st_n_2 };
	public static int[] n_1_big = { R.drawable.st_n_1, R.drawable.st_n_2 };
	public static int[] l_1_small = { R.drawable.st_l_1, R.drawable.st_l_2 };
	public static int[] l_1_big = { R.drawable.st_l_1, R.drawable.st_l_2 };
	public static int[] f_1_small = { R.drawable.st_f_1, R.drawable.st_f_2 };
	public static int[] f_1_big = { R.drawable.st_f_1, R.drawable.st_f_2 };
	public static int[] lo_1_small = { R.drawable.st_lo_1, R.drawable.st_lo_2 };
	public static int[] lo_1_big = { R.drawable.st_lo_1, R.drawable.st_lo_2 };
	public static int[] r_1 = { R.drawable.st_r_1, R.drawable.st_r_2 };
	public static int[] sh_1 = { R.drawable.st_sh_1, R.drawable.st_sh_2 };

	// Makeup palettes of Draw: the swatches and their colours, in the same order.
	public static int[] m_1 = { R.drawable.m_1_1, R.drawable.m_1_2, R.drawable.m_1_3 };
	public static String[] m_1_code = { "#C2185B", "#E91E63", "#F06292" };
	public static int[] m_a = { R.drawable.m_a_1, R.drawable.m_a_2, R.drawable.m_a_3 };
	public static String[] m_a_code = { "#8D6E63", "#A1887F", "#D7CCC8" };
	public static int[] m_h = { R.drawable.m_h_1, R.drawable.m_h_2, R.drawable.m_h_3 };
	public static String[] m_h_code = { "#B71C1C", "#D32F2F", "#FF7043" };
	public static int[] m_k = { R.drawable.m_k_1, R.drawable.m_k_2, R.drawable.m_k_3 };
	public static String[] m_k_code = { "#000000", "#3E2723", "#37474F" };
	public static int[] m_v = { R.drawable.m_v_1, R.drawable.m_v_2, R.drawable.m_v_3 };
	public static String[] m_v_code = { "#6A1B9A", "#8E24AA", "#BA68C8" };

	// Fonts in assets/, in the order Sticker_Act loads them.
	public static String[] font_name = { "font_1.otf", "font_2.ttf", "font_3.ttf",
			"font_4.ttf", "font_5.ttf", "font_6.otf", "font_7.otf", "font_8.otf",
			"font_9.ttf", "font_10.otf", "font_11.otf", "font_12.otf", "font_13.ttf",
			"font_14.ttf", "font_15.ttf", "font_16.ttf", "font_17.otf", "font_18.ttf" };

	// Text colour swatches and their colours; position 8 opens the colour picker.
	public static int[] font_color_show = { R.drawable.fc_1, R.drawable.fc_2,
			R.drawable.fc_3, R.drawable.fc_4, R.drawable.fc_5, R.drawable.fc_6,
			R.drawable.fc_7, R.drawable.fc_8, R.drawable.fc_pick };
	public static int[] font_color_hide = { Color.WHITE, Color.BLACK, Color.RED,
			Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
			Color.GRAY };

	// Text shade textures.
	public static int[] for_candy = { R.drawable.candy_1, R.drawable.candy_2 };
	public static int[] for_metal = { R.drawable.metal_1, R.drawable.metal_2 };
	public static int[] for_text = { R.drawable.text_1, R.drawable.text_2 };

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
