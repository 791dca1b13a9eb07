package com.garrilix.rpgpaigow;

public final class R {
    public static final class anim {
        public static final int tile_fadeout=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_splash=0x7f020000;
        public static final int buttonshape=0x7f020001;
        public static final int ic_background_music_off=0x7f020002;
        public static final int ic_background_music_on=0x7f020003;
        public static final int ic_blank_tile=0x7f020004;
        public static final int ic_chan=0x7f020005;
        public static final int ic_chips=0x7f020006;
        public static final int ic_chit_1=0x7f020007;
        public static final int ic_chit_2=0x7f020008;
        public static final int ic_debug=0x7f020009;
        public static final int ic_din=0x7f02000a;
        public static final int ic_fb=0x7f02000b;
        public static final int ic_generic_user=0x7f02000c;
        public static final int ic_ging_pin=0x7f02000d;
        public static final int ic_giya=0x7f02000e;
        public static final int ic_go_1=0x7f02000f;
        public static final int ic_go_2=0x7f020010;
        public static final int ic_kao_1=0x7f020011;
        public static final int ic_kao_2=0x7f020012;
        public static final int ic_lak_kang=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ic_launcher_paigow=0x7f020015;
        public static final int ic_pan_di=0x7f020016;
        public static final int ic_pan_go=0x7f020017;
        public static final int ic_pan_sa=0x7f020018;
        public static final int ic_play=0x7f020019;
        public static final int ic_pue_1=0x7f02001a;
        public static final int ic_pue_2=0x7f02001b;
        public static final int ic_question=0x7f02001c;
        public static final int ic_rating=0x7f02001d;
        public static final int ic_sa_kang=0x7f02001e;
        public static final int ic_settings=0x7f02001f;
        public static final int ic_shadow=0x7f020020;
        public static final int ic_soundfx_off=0x7f020021;
        public static final int ic_soundfx_on=0x7f020022;
        public static final int ic_su=0x7f020023;
        public static final int ic_table_background=0x7f020024;
        public static final int ic_tee=0x7f020025;
        public static final int ic_tile_back=0x7f020026;
        public static final int ic_winner=0x7f020027;
        public static final int ic_yu_go=0x7f020028;
        public static final int ic_yu_lak=0x7f020029;
    }
    public static final class id {
        public static final int buttonBetCancel=0x7f09001c;
        public static final int buttonBetOk=0x7f09001d;
        public static final int buttonDeal=0x7f090017;
        public static final int buttonPlayerNameCancel=0x7f09002b;
        public static final int buttonPlayerNameOk=0x7f09002c;
        public static final int debug_frame=0x7f09001a;
        public static final int editTextBetAmount=0x7f09001b;
        public static final int editTextPlayerName=0x7f09002a;
        public static final int imageButtonBackgroundMusic=0x7f090027;
        public static final int imageButtonFacebook=0x7f090024;
        public static final int imageButtonPlayerProfile=0x7f090022;
        public static final int imageButtonRateApp=0x7f090023;
        public static final int imageButtonSettings=0x7f090018;
        public static final int imageButtonSoundFX=0x7f090025;
        public static final int imageViewBankTile1=0x7f090002;
        public static final int imageViewBankTile2=0x7f090004;
        public static final int imageViewBankTile3=0x7f090006;
        public static final int imageViewBankTile4=0x7f090008;
        public static final int imageViewTile1=0x7f09000c;
        public static final int imageViewTile2=0x7f09000e;
        public static final int imageViewTile3=0x7f090010;
        public static final int imageViewTile4=0x7f090012;
        public static final int imageViewWinnerBank=0x7f090009;
        public static final int imageViewWinnerPlayer=0x7f090013;
        public static final int linearLayoutBank=0x7f090000;
        public static final int linearLayoutBankTile1=0x7f090001;
        public static final int linearLayoutBankTile2=0x7f090003;
        public static final int linearLayoutBankTile3=0x7f090005;
        public static final int linearLayoutBankTile4=0x7f090007;
        public static final int linearLayoutMessageBox=0x7f090020;
        public static final int linearLayoutPlayerHand=0x7f09000a;
        public static final int linearLayoutResult=0x7f09002d;
        public static final int linearLayoutTile1=0x7f09000b;
        public static final int linearLayoutTile2=0x7f09000d;
        public static final int linearLayoutTile3=0x7f09000f;
        public static final int linearLayoutTile4=0x7f090011;
        public static final int options_bar_frame=0x7f090019;
        public static final int seekBarFXVolume=0x7f090026;
        public static final int seekBarMusicVolume=0x7f090028;
        public static final int textViewBetAmount=0x7f090016;
        public static final int textViewCurrentChips=0x7f090015;
        public static final int textViewDebugText=0x7f09001e;
        public static final int textViewDebugTiles=0x7f09001f;
        public static final int textViewMessageBoxMessageData=0x7f090021;
        public static final int textViewPlayerName=0x7f090014;
        public static final int textViewResultinFragment=0x7f09002e;
        public static final int textViewTaptoContinue=0x7f09002f;
        public static final int textViewTilesLeft=0x7f090029;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int bet_amount_entry=0x7f030002;
        public static final int debug_bar_fragment=0x7f030003;
        public static final int message_box=0x7f030004;
        public static final int options_bar_fragment=0x7f030005;
        public static final int player_info=0x7f030006;
        public static final int result_view=0x7f030007;
    }
    public static final class raw {
        public static final int applause=0x7f060000;
        public static final int background_music_1=0x7f060001;
        public static final int background_music_2=0x7f060002;
        public static final int draw=0x7f060003;
        public static final int lost=0x7f060004;
        public static final int pickup_tile=0x7f060005;
        public static final int release_tile=0x7f060006;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int title_activity_show_result=0x7f070002;
        public static final int title_activity_splash=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int RPGPaigowAppTheme=0x7f080002;
    }
    public static final class xml {
        public static final int paigow_preferences=0x7f050000;
    }
}
