package android.support.transition;

public final class R {

	public static final class id {

		public static final int action_container = 0x7f080010;
		public static final int action_divider = 0x7f080012;
		public static final int action_image = 0x7f080013;
		public static final int action_text = 0x7f08001a;
		public static final int actions = 0x7f08001b;
		public static final int async = 0x7f08002a;
		public static final int blocking = 0x7f08002e;
		public static final int chronometer = 0x7f08003e;
		public static final int forever = 0x7f08007a;
		public static final int ghost_view = 0x7f08007d;
		public static final int icon = 0x7f080085;
		public static final int icon_group = 0x7f080086;
		public static final int info = 0x7f08008f;
		public static final int italic = 0x7f080090;
		public static final int line1 = 0x7f0800a5;
		public static final int line3 = 0x7f0800a6;
		public static final int normal = 0x7f0800c7;
		public static final int notification_background = 0x7f0800ca;
		public static final int notification_main_column = 0x7f0800cd;
		public static final int notification_main_column_container = 0x7f0800ce;
		public static final int parent_matrix = 0x7f0800d7;
		// aapt resource value: 0x7f0800f4
		public static final int save_non_transition_alpha = 2131230964;
		public static final int right_icon = 0x7f0800e4;
		public static final int right_side = 0x7f0800e5;
		public static final int save_image_matrix = 0x7f0800f3;
		public static final int save_scale_type = 0x7f0800f5;
		public static final int tag_transition_group = 0x7f08012a;
		public static final int text = 0x7f08012b;
		public static final int text2 = 0x7f08012c;
		public static final int time = 0x7f080134;
		public static final int title = 0x7f080135;
		// aapt resource value: 0x7f08013e
		public static final int transition_current_scene = 2131231038;
		// aapt resource value: 0x7f08013f
		public static final int transition_layout_save = 2131231039;
		public static final int transition_position = 0x7f080140;
		public static final int transition_scene_layoutid_cache = 0x7f080141;
		public static final int transition_transform = 0x7f080142;
	}

}
