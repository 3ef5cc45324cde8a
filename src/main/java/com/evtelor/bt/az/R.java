package com.evtelor.bt.az;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int bg_name = 2130837504;
        public static final int bg_number = 2130837505;
        public static final int btn_login = 2130837506;
        public static final int change_account = 2130837507;
        public static final int coin = 2130837508;
        public static final int footerlogo = 2130837509;
        public static final int ic_launcher = 2130837510;
        public static final int login = 2130837511;
        public static final int logout = 2130837512;
        public static final int main_bg = 2130837513;
        public static final int mainlogo = 2130837514;
        public static final int pay = 2130837515;
        public static final int pay100g = 2130837516;
        public static final int portrait = 2130837517;
        public static final int prompt = 2130837518;
        public static final int recharge = 2130837519;
        public static final int recharge100g = 2130837520;
        public static final int yijie_pay_extend = 2130837521;
        public static final int yijie_role = 2130837522;
    }

    public static final class id {
        public static final int btn_account_login = 2131099673;
        public static final int btn_layout = 2131099672;
        public static final int cancel = 2131099670;
        public static final int confirm = 2131099669;
        public static final int main_viewpager = 2131099664;
        public static final int s_itemname = 2131099666;
        public static final int s_yijie_extendpay_remain = 2131099668;
        public static final int s_yijie_extendpay_waresid = 2131099667;
        public static final int sf_account = 2131099653;
        public static final int sf_account_pic = 2131099654;
        public static final int sf_accountname = 2131099655;
        public static final int sf_cancel = 2131099652;
        public static final int sf_changeaccount = 2131099656;
        public static final int sf_chargebutton = 2131099657;
        public static final int sf_chargetype = 2131099649;
        public static final int sf_confirm = 2131099651;
        public static final int sf_extendpay = 2131099662;
        public static final int sf_itemname = 2131099650;
        public static final int sf_pay = 2131099659;
        public static final int sf_pay100 = 2131099660;
        public static final int sf_paytype = 2131099665;
        public static final int sf_recharge = 2131099658;
        public static final int sf_recharge100 = 2131099661;
        public static final int sf_role = 2131099663;
        public static final int sf_set_data_key = 2131099671;
        public static final int testWebview = 2131099648;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int chargedialog = 2130903041;
        public static final int chargeviewlayout = 2130903042;
        public static final int demomain = 2130903043;
        public static final int extend_pay_dialog = 2130903044;
        public static final int paydialog = 2130903045;
        public static final int sf_role_dialog = 2130903046;
        public static final int userloginlayout = 2130903047;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int daibi = 2130968577;
        public static final int goldenum = 2130968578;
        public static final int loginimage_contentdes = 2130968579;
        public static final int pay_tip = 2130968580;
        public static final int recharge_info = 2130968581;
        public static final int recharge_tip = 2130968582;
        public static final int recharge_title = 2130968583;
        public static final int welcome_info = 2130968584;
        public static final int yijie_accountname = 2130968585;
        public static final int yijie_cancel = 2130968586;
        public static final int yijie_changeaccount = 2130968587;
        public static final int yijie_confirm = 2130968588;
        public static final int yijie_extend_pay_title = 2130968589;
        public static final int yijie_extend_remain = 2130968590;
        public static final int yijie_extend_waresid = 2130968591;
        public static final int yijie_hint = 2130968592;
        public static final int yijie_name = 2130968593;
        public static final int yijie_name_info = 2130968594;
        public static final int yijie_pay_info = 2130968595;
        public static final int yijie_pay_title = 2130968596;
        public static final int yijie_recharge = 2130968597;
        public static final int yijie_role_set_data_key = 2130968598;
        public static final int yijie_role_set_data_title = 2130968599;
        public static final int yijie_role_title = 2130968600;
        public static final int yijiepay = 2130968601;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
    }
}
