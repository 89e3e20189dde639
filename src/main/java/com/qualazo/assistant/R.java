package com.qualazo.assistant;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class style {
        public static final int AnimationActivity=0x7f090001;
        public static final int ContentOverlay=0x7f090000;
        public static final int ThemeActivity=0x7f090002;
    }
    public static final class drawable {
        public static final int bg_btn=0x7f020000;
        public static final int bg_content=0x7f020001;
        public static final int bg_delwords=0x7f020002;
        public static final int bg_delwords_nor=0x7f020003;
        public static final int bg_delwords_sel=0x7f020004;
        public static final int bg_title=0x7f020005;
        public static final int close_btn_bg=0x7f020006;
        public static final int close_normal=0x7f020007;
        public static final int close_press=0x7f020008;
        public static final int close_selector=0x7f020009;
        public static final int del_pic=0x7f02000a;
        public static final int dialog_bg=0x7f02000b;
        public static final int dota=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int icon_delwords=0x7f02000f;
        public static final int image_background=0x7f020010;
        public static final int marker=0x7f020011;
        public static final int pop_bg=0x7f020012;
        public static final int splash=0x7f020013;
        public static final int title_bg=0x7f020014;
        public static final int title_logo=0x7f020015;
    }
    public static final class dimen {
        public static final int dialog_bottom_margin=0x7f070003;
        public static final int dialog_btn_close_right_margin=0x7f070004;
        public static final int dialog_btn_close_top_margin=0x7f070005;
        public static final int dialog_left_margin=0x7f070000;
        public static final int dialog_right_margin=0x7f070002;
        public static final int dialog_title_height=0x7f070007;
        public static final int dialog_title_logo_left_margin=0x7f070006;
        public static final int dialog_top_margin=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f080005;
        public static final int attention=0x7f080000;
        public static final int cancel=0x7f080003;
        public static final int close=0x7f080007;
        public static final int del_pic=0x7f08000c;
        public static final int delete_all=0x7f080001;
        public static final int hello=0x7f080004;
        public static final int ok=0x7f080002;
        public static final int please_login=0x7f080009;
        public static final int send=0x7f080006;
        public static final int send_failed=0x7f08000b;
        public static final int send_sucess=0x7f08000a;
        public static final int share_dialog_title=0x7f080008;
        public static final int update_serverurl=0x7f08000d;
    }
    public static final class id {
        public static final int bmapView=0x7f0a0001;
        public static final int btnClose=0x7f0a0007;
        public static final int btnSend=0x7f0a0008;
        public static final int cancel=0x7f0a0002;
        public static final int confirm=0x7f0a0003;
        public static final int etEdit=0x7f0a0010;
        public static final int flPic=0x7f0a000d;
        public static final int ivDelPic=0x7f0a000f;
        public static final int ivImage=0x7f0a000e;
        public static final int join=0x7f0a0004;
        public static final int llImage=0x7f0a0009;
        public static final int ll_text_limit_unit=0x7f0a000b;
        public static final int map_bubbleText=0x7f0a0000;
        public static final int remind=0x7f0a0005;
        public static final int rlTitle=0x7f0a0006;
        public static final int rlTotal=0x7f0a000a;
        public static final int tv_text_limit=0x7f0a000c;
        public static final int type=0x7f0a0011;
    }
    public static final class color {
        public static final int dialog_title_blue=0x7f060002;
        public static final int text_num_gray=0x7f060001;
        public static final int transparent=0x7f060000;
    }
    public static final class anim {
        public static final int layout_bg=0x7f040000;
        public static final int wheel_bg=0x7f040001;
        public static final int wheel_val=0x7f040002;
        public static final int zoom_enter=0x7f040003;
        public static final int zoom_exit=0x7f040004;
    }
    public static final class xml {
        public static final int config=0x7f050000;
    }
    public static final class layout {
        public static final int baidu_map_popview=0x7f030000;
        public static final int baidu_map_view=0x7f030001;
        public static final int join_layout=0x7f030002;
        public static final int main=0x7f030003;
        public static final int remind_layout=0x7f030004;
        public static final int share_mblog_view=0x7f030005;
        public static final int type_layout=0x7f030006;
    }
    public static final class attr {
    }
}
