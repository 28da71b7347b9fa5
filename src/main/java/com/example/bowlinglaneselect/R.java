package com.example.bowlinglaneselect;

public final class R {

    private R() {
    }

    public static final class array {
        public static final int str_sr_ans_disp = 2130903040;
        public static final int str_sr_name_list = 2130903041;
        public static final int str_sr_no = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099678;
        public static final int purple_200 = 2131099823;
        public static final int purple_500 = 2131099824;
        public static final int purple_700 = 2131099825;
        public static final int teal_200 = 2131099838;
        public static final int teal_700 = 2131099839;
        public static final int white = 2131099844;

        private color() {
        }
    }

    public static final class drawable {
        public static final int border = 2131230815;
        public static final int ic_launcher_background = 2131230835;
        public static final int ic_launcher_foreground = 2131230836;
        public static final int shape_spinner_border = 2131230865;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bn_env_disp = 2131296327;
        public static final int bn_key_run = 2131296328;
        public static final int bn_key_sel = 2131296329;
        public static final int bn_name_del = 2131296330;
        public static final int bn_sel_can = 2131296331;
        public static final int bn_sort_lane = 2131296332;
        public static final int bn_sort_no = 2131296333;
        public static final int et_lane_suu = 2131296375;
        public static final int et_name = 2131296376;
        public static final int et_ninzu = 2131296377;
        public static final int et_sel_can_no = 2131296378;
        public static final int et_start_lane = 2131296379;
        public static final int lt_ans = 2131296415;
        public static final int lt_env_0 = 2131296416;
        public static final int lt_env_1 = 2131296417;
        public static final int lt_env_2 = 2131296418;
        public static final int lt_env_3 = 2131296419;
        public static final int lt_env_4 = 2131296420;
        public static final int sr_ans_disp = 2131296515;
        public static final int sr_name = 2131296516;
        public static final int sr_no = 2131296517;
        public static final int sw_lane_list = 2131296526;
        public static final int tw_ans_disp = 2131296561;
        public static final int tw_ans_tl = 2131296562;
        public static final int tw_key_name = 2131296563;
        public static final int tw_lane_suu = 2131296564;
        public static final int tw_msg_tl = 2131296565;
        public static final int tw_ninzu = 2131296566;
        public static final int tw_s_lane_list = 2131296567;
        public static final int tw_s_lane_tl = 2131296568;
        public static final int tw_sel_ans = 2131296569;
        public static final int tw_sel_can_no = 2131296570;
        public static final int tw_sort = 2131296571;
        public static final int tw_start_lane = 2131296572;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int spinner_dropdown_item = 2131492946;
        public static final int spinner_item = 2131492947;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689499;
        public static final int str_99 = 2131689554;
        public static final int str_ans = 2131689555;
        public static final int str_ans_disp = 2131689556;
        public static final int str_ans_tl = 2131689557;
        public static final int str_disp = 2131689558;
        public static final int str_key_no = 2131689559;
        public static final int str_key_run = 2131689560;
        public static final int str_key_sel = 2131689561;
        public static final int str_lane = 2131689562;
        public static final int str_lane_suu = 2131689563;
        public static final int str_list_tl = 2131689564;
        public static final int str_msg_tl = 2131689565;
        public static final int str_name = 2131689566;
        public static final int str_name_cp = 2131689567;
        public static final int str_name_del = 2131689568;
        public static final int str_name_list = 2131689569;
        public static final int str_ninzu = 2131689570;
        public static final int str_sel_can = 2131689571;
        public static final int str_sel_can_no = 2131689572;
        public static final int str_sort = 2131689573;
        public static final int str_sr_ans_disp_tl = 2131689574;
        public static final int str_sr_name_list_tl = 2131689575;
        public static final int str_sr_no_tl = 2131689576;
        public static final int str_start_lane = 2131689577;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_BowlingLaneSelect = 2131755400;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
