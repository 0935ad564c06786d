package com.tencent.rtmp.liteavsdk;

public final class R {

    private R() {}

    public static final class attr {
        public static final int ad_marker_color = 0x7f04002b;

        public static final int ad_marker_width = 0x7f04002c;

        public static final int bar_height = 0x7f040078;

        public static final int buffered_color = 0x7f04009e;

        public static final int controller_layout_id = 0x7f040121;

        public static final int default_artwork = 0x7f04014c;

        public static final int fastforward_increment = 0x7f0401a6;

        public static final int hide_on_touch = 0x7f0401df;

        public static final int played_color = 0x7f04034e;

        public static final int player_layout_id = 0x7f04034f;

        public static final int resize_mode = 0x7f04037a;

        public static final int rewind_increment = 0x7f04037c;

        public static final int scrubber_color = 0x7f040393;

        public static final int scrubber_disabled_size = 0x7f040394;

        public static final int scrubber_dragged_size = 0x7f040395;

        public static final int scrubber_enabled_size = 0x7f040397;

        public static final int show_timeout = 0x7f0403c0;

        public static final int surface_type = 0x7f04042d;

        public static final int touch_target_height = 0x7f0404a7;

        public static final int unplayed_color = 0x7f0404ca;

        public static final int use_artwork = 0x7f0404ce;

        public static final int use_controller = 0x7f0404cf;

        private attr() {}
    }

    public static final class color {
        public static final int exo_edit_mode_background_color = 0x7f0600d6;

        private color() {}
    }

    public static final class dimen {
        public static final int exo_media_button_height = 0x7f070244;

        public static final int exo_media_button_width = 0x7f070245;

        private dimen() {}
    }

    public static final class drawable {

        public static final int exo_controls_fastforward = 0x7f0800b6;

        public static final int exo_controls_next = 0x7f0800b9;

        public static final int exo_controls_pause = 0x7f0800ba;

        public static final int exo_controls_play = 0x7f0800bb;

        public static final int exo_controls_previous = 0x7f0800bc;

        public static final int exo_controls_rewind = 0x7f0800c0;

        public static final int exo_edit_mode_logo = 0x7f0800c4;

        private drawable() {}
    }

    public static final class id {
        public static final int exo_artwork = 0x7f0a0218;

        public static final int exo_content_frame = 0x7f0a021f;

        public static final int exo_controller_placeholder = 0x7f0a0221;

        public static final int exo_duration = 0x7f0a0223;

        public static final int exo_ffwd = 0x7f0a0227;

        public static final int exo_next = 0x7f0a022e;

        public static final int exo_overlay = 0x7f0a0231;

        public static final int exo_pause = 0x7f0a0232;

        public static final int exo_play = 0x7f0a0233;

        public static final int exo_position = 0x7f0a0236;

        public static final int exo_prev = 0x7f0a0237;

        public static final int exo_progress = 0x7f0a0238;

        public static final int exo_rew = 0x7f0a023b;

        public static final int exo_shutter = 0x7f0a0240;

        public static final int exo_subtitles = 0x7f0a0243;

        public static final int fill = 0x7f0a0267;

        public static final int fit = 0x7f0a0271;

        public static final int fixed_height = 0x7f0a0276;

        public static final int fixed_width = 0x7f0a0277;

        public static final int none = 0x7f0a04a9;

        public static final int surface_view = 0x7f0a05f9;

        public static final int texture_view = 0x7f0a0633;

        private id() {}
    }

    public static final class string {
        public static final int N_A = 0x7f130000;

        public static final int TrackType_audio = 0x7f130001;

        public static final int TrackType_metadata = 0x7f130002;

        public static final int TrackType_subtitle = 0x7f130003;

        public static final int TrackType_timedtext = 0x7f130004;

        public static final int TrackType_unknown = 0x7f130005;

        public static final int TrackType_video = 0x7f130006;

        public static final int VideoView_ar_16_9_fit_parent = 0x7f130007;

        public static final int VideoView_ar_4_3_fit_parent = 0x7f130008;

        public static final int VideoView_ar_aspect_fill_parent = 0x7f130009;

        public static final int VideoView_ar_aspect_fit_parent = 0x7f13000a;

        public static final int VideoView_ar_aspect_wrap_content = 0x7f13000b;

        public static final int VideoView_ar_match_parent = 0x7f13000c;

        public static final int VideoView_error_button = 0x7f13000d;

        public static final int VideoView_error_text_invalid_progressive_playback = 0x7f13000e;

        public static final int VideoView_error_text_unknown = 0x7f13000f;

        public static final int VideoView_player_AndroidMediaPlayer = 0x7f130010;

        public static final int VideoView_player_IjkExoMediaPlayer = 0x7f130011;

        public static final int VideoView_player_IjkMediaPlayer = 0x7f130012;

        public static final int VideoView_player_none = 0x7f130013;

        public static final int VideoView_render_none = 0x7f130014;

        public static final int VideoView_render_surface_view = 0x7f130015;

        public static final int VideoView_render_texture_view = 0x7f130016;

        public static final int a_cache = 0x7f130017;

        public static final int app_name = 0x7f130066;

        public static final int bit_rate = 0x7f130096;

        public static final int close = 0x7f1300b9;

        public static final int exit = 0x7f130122;

        public static final int exo_controls_fastforward_description = 0x7f130129;

        public static final int exo_controls_next_description = 0x7f13012d;

        public static final int exo_controls_pause_description = 0x7f130130;

        public static final int exo_controls_play_description = 0x7f130131;

        public static final int exo_controls_previous_description = 0x7f130134;

        public static final int exo_controls_rewind_description = 0x7f130138;

        public static final int exo_controls_stop_description = 0x7f13013e;

        public static final int fps = 0x7f130178;

        public static final int ijkplayer_dummy = 0x7f13019d;

        public static final int load_cost = 0x7f1301c5;

        public static final int media_information = 0x7f1301ec;

        public static final int mi__selected_audio_track = 0x7f1301f2;

        public static final int mi__selected_subtitle_track = 0x7f1301f3;

        public static final int mi__selected_video_track = 0x7f1301f4;

        public static final int mi_bit_rate = 0x7f1301f5;

        public static final int mi_channels = 0x7f1301f6;

        public static final int mi_codec = 0x7f1301f7;

        public static final int mi_frame_rate = 0x7f1301f8;

        public static final int mi_language = 0x7f1301f9;

        public static final int mi_length = 0x7f1301fa;

        public static final int mi_media = 0x7f1301fb;

        public static final int mi_pixel_format = 0x7f1301fc;

        public static final int mi_player = 0x7f1301fd;

        public static final int mi_profile_level = 0x7f1301fe;

        public static final int mi_resolution = 0x7f1301ff;

        public static final int mi_sample_rate = 0x7f130200;

        public static final int mi_stream_fmt1 = 0x7f130201;

        public static final int mi_type = 0x7f130202;

        public static final int recent = 0x7f130288;

        public static final int sample = 0x7f1302a3;

        public static final int seek_cost = 0x7f1302b7;

        public static final int seek_load_cost = 0x7f1302b8;

        public static final int settings = 0x7f1302c8;

        public static final int show_info = 0x7f1302d0;

        public static final int tcp_speed = 0x7f130398;

        public static final int toggle_player = 0x7f1303a9;

        public static final int toggle_ratio = 0x7f1303aa;

        public static final int toggle_render = 0x7f1303ab;

        public static final int tracks = 0x7f1303ad;

        public static final int v_cache = 0x7f1303d5;

        public static final int vdec = 0x7f1303d7;

        private string() {}
    }

    public static final class style {
        public static final int ExoMediaButton = 0x7f1400f8;

        public static final int ExoMediaButton_FastForward = 0x7f1400f9;

        public static final int ExoMediaButton_Next = 0x7f1400fa;

        public static final int ExoMediaButton_Pause = 0x7f1400fb;

        public static final int ExoMediaButton_Play = 0x7f1400fc;

        public static final int ExoMediaButton_Previous = 0x7f1400fd;

        public static final int ExoMediaButton_Rewind = 0x7f1400fe;

        private style() {}
    }

    public static final class styleable {
        public static final int AspectRatioFrameLayout_resize_mode = 0;

        public static final int DefaultTimeBar_ad_marker_color = 0;

        public static final int DefaultTimeBar_ad_marker_width = 1;

        public static final int DefaultTimeBar_bar_gravity = 2;

        public static final int DefaultTimeBar_bar_height = 3;

        public static final int DefaultTimeBar_buffered_color = 4;

        public static final int DefaultTimeBar_played_ad_marker_color = 5;

        public static final int DefaultTimeBar_played_color = 6;

        public static final int DefaultTimeBar_scrubber_color = 7;

        public static final int DefaultTimeBar_scrubber_disabled_size = 8;

        public static final int DefaultTimeBar_scrubber_dragged_size = 9;

        public static final int DefaultTimeBar_scrubber_drawable = 10;

        public static final int DefaultTimeBar_scrubber_enabled_size = 11;

        public static final int DefaultTimeBar_touch_target_height = 12;

        public static final int DefaultTimeBar_unplayed_color = 13;

        public static final int[] AspectRatioFrameLayout = {
            0x7f04037a
        };

        public static final int[] DefaultTimeBar = {
            0x7f04002b, 0x7f04002c, 0x7f040077, 0x7f040078,
            0x7f04009e, 0x7f04034d, 0x7f04034e, 0x7f040393,
            0x7f040394, 0x7f040395, 0x7f040396, 0x7f040397,
            0x7f0404a7, 0x7f0404ca
        };

        private styleable() {}
    }
}
