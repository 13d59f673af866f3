package com.renmeria.lazyword;


public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int backgroud=0x7f06000a;
        public static final int black=0x7f060001;
        public static final int blue=0x7f060002;
        public static final int btnbg=0x7f06000b;
        public static final int button=0x7f060004;
        public static final int button0=0x7f060009;
        public static final int button1=0x7f060005;
        public static final int button2=0x7f060006;
        public static final int button3=0x7f060007;
        public static final int button4=0x7f060008;
        public static final int buttonpress=0x7f060003;
        public static final int celanbg=0x7f06000c;
        public static final int contentbg=0x7f06000d;
        public static final int errorcolor=0x7f060011;
        public static final int progresstext=0x7f060010;
        public static final int temp=0x7f06000f;
        public static final int textofcontent=0x7f06000e;
        public static final int white=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int books=0x7f020001;
        public static final int btn_bg=0x7f020002;
        public static final int error=0x7f020003;
        public static final int float_nor=0x7f020004;
        public static final int float_pre=0x7f020005;
        public static final int home=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int ic_no=0x7f020008;
        public static final int l_head_image=0x7f020009;
        public static final int layout_style=0x7f02000a;
        public static final int layout_style_1=0x7f02000b;
        public static final int layout_style_2=0x7f02000c;
        public static final int lock=0x7f02000d;
        public static final int maidou_view=0x7f02000e;
        public static final int mark=0x7f02000f;
        public static final int off=0x7f020010;
        public static final int on=0x7f020011;
        public static final int progress_bg=0x7f020012;
        public static final int setting=0x7f020013;
        public static final int shape_bg=0x7f020014;
        public static final int shape_line=0x7f020015;
        public static final int shape_line_2=0x7f020016;
        public static final int sound_button_style=0x7f020017;
        public static final int sound_nomal=0x7f020018;
        public static final int sound_press=0x7f020019;
        public static final int unmark=0x7f02001a;
        public static final int widget=0x7f02001b;
        public static final int widget_button_style=0x7f02001c;
        public static final int widget_button_style_1=0x7f02001d;
    }
    public static final class id {
        public static final int ListView02=0x7f0b000e;
        public static final int ListView03=0x7f0b0065;
        public static final int about1=0x7f0b0000;
        public static final int about2=0x7f0b0001;
        public static final int action_settings=0x7f0b006d;
        public static final int appimage=0x7f0b0008;
        public static final int booktext1=0x7f0b0063;
        public static final int booktext2=0x7f0b0064;
        public static final int bootbutton=0x7f0b0032;
        public static final int bootlayout=0x7f0b0031;
        public static final int button1=0x7f0b0069;
        public static final int button2=0x7f0b006a;
        public static final int button3=0x7f0b006b;
        public static final int button4=0x7f0b006c;
        public static final int checkBox1=0x7f0b000a;
        public static final int fff=0x7f0b0007;
        public static final int floatA=0x7f0b0014;
        public static final int floatB=0x7f0b0016;
        public static final int floatC=0x7f0b0018;
        public static final int floatD=0x7f0b001a;
        public static final int floatExampleTextView3=0x7f0b0013;
        public static final int floatWordTextView1=0x7f0b0010;
        public static final int floatmark=0x7f0b0011;
        public static final int floatsound=0x7f0b0012;
        public static final int floatviewbutton=0x7f0b000f;
        public static final int floatwordA=0x7f0b0015;
        public static final int floatwordB=0x7f0b0017;
        public static final int floatwordC=0x7f0b0019;
        public static final int floatwordD=0x7f0b001b;
        public static final int float_qiujieshi=0x7f0b001c;
        public static final int float_taijiandan=0x7f0b001d;
        public static final int floatbutton=0x7f0b002e;
        public static final int floatlayout=0x7f0b002d;
        public static final int fragmenttextView1=0x7f0b001e;
        public static final int homebutton1=0x7f0b0002;
        public static final int homebutton2=0x7f0b0003;
        public static final int homebutton3=0x7f0b0004;
        public static final int homebutton4=0x7f0b0005;
        public static final int homebutton5=0x7f0b0006;
        public static final int homedate=0x7f0b001f;
        public static final int homedaychinses=0x7f0b0024;
        public static final int homedayword=0x7f0b0023;
        public static final int homeweek=0x7f0b0020;
        public static final int homewordnum=0x7f0b0021;
        public static final int homewordpercent=0x7f0b0022;
        public static final int jmp_co=0x7f0b002c;
        public static final int jmp_da=0x7f0b002a;
        public static final int jmp_dti=0x7f0b0025;
        public static final int jmp_imgContainer=0x7f0b0028;
        public static final int jmp_l=0x7f0b0029;
        public static final int jmp_pb=0x7f0b0027;
        public static final int jmp_tcmp=0x7f0b0026;
        public static final int jmp_ti=0x7f0b002b;
        public static final int lock2button=0x7f0b000c;
        public static final int lock2layout=0x7f0b000b;
        public static final int lockA=0x7f0b0055;
        public static final int lockB=0x7f0b0057;
        public static final int lockC=0x7f0b0059;
        public static final int lockD=0x7f0b005b;
        public static final int lockExampleTextView3=0x7f0b0054;
        public static final int lockWordTextView1=0x7f0b0050;
        public static final int lock_qiujieshi=0x7f0b005d;
        public static final int lock_taijiandan=0x7f0b005e;
        public static final int lockmark=0x7f0b0051;
        public static final int lockphonetextView2=0x7f0b0053;
        public static final int locksound=0x7f0b0052;
        public static final int nameText=0x7f0b0009;
        public static final int notifWord=0x7f0b0066;
        public static final int notifibutton=0x7f0b0030;
        public static final int notifilayot=0x7f0b002f;
        public static final int soundbutton=0x7f0b0034;
        public static final int soundlayout=0x7f0b0033;
        public static final int sw_jieshi=0x7f0b0039;
        public static final int sw_jieshi_1=0x7f0b003f;
        public static final int sw_liju=0x7f0b003a;
        public static final int sw_liju_1=0x7f0b0040;
        public static final int sw_mark=0x7f0b0036;
        public static final int sw_mark_1=0x7f0b003d;
        public static final int sw_sound=0x7f0b0037;
        public static final int sw_sound_1=0x7f0b003e;
        public static final int sw_taijiandan_1=0x7f0b0041;
        public static final int sw_word=0x7f0b0035;
        public static final int sw_word_1=0x7f0b003b;
        public static final int sw_yinbiao=0x7f0b0038;
        public static final int sw_yinbiao_1=0x7f0b003c;
        public static final int textView1=0x7f0b0067;
        public static final int viewtext=0x7f0b000d;
        public static final int w_word_lin=0x7f0b0042;
        public static final int widgetA=0x7f0b0046;
        public static final int widgetB=0x7f0b0048;
        public static final int widgetC=0x7f0b004a;
        public static final int widgetD=0x7f0b004c;
        public static final int widgetsound=0x7f0b0045;
        public static final int widgetwordA=0x7f0b0047;
        public static final int widgetwordB=0x7f0b0049;
        public static final int widgetwordC=0x7f0b004b;
        public static final int widgetwordD=0x7f0b004d;
        public static final int wordA=0x7f0b0056;
        public static final int wordB=0x7f0b0058;
        public static final int wordC=0x7f0b005a;
        public static final int wordD=0x7f0b005c;
        public static final int wordbook1=0x7f0b005f;
        public static final int wordbook2=0x7f0b0060;
        public static final int wordbook3=0x7f0b0061;
        public static final int wordsbookinfo=0x7f0b0062;
        public static final int wordtextView1=0x7f0b004e;
        public static final int wordtextView2=0x7f0b004f;
        public static final int wtextView1=0x7f0b0043;
        public static final int wtextView2=0x7f0b0044;
        public static final int ybtextView=0x7f0b0068;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int app=0x7f030002;
        public static final int appviews=0x7f030003;
        public static final int floatview=0x7f030004;
        public static final int floatword=0x7f030005;
        public static final int fragment=0x7f030006;
        public static final int help=0x7f030007;
        public static final int home=0x7f030008;
        public static final int jmp_down_notif=0x7f030009;
        public static final int jmp_notice=0x7f03000a;
        public static final int setting=0x7f03000b;
        public static final int show_word=0x7f03000c;
        public static final int show_word_1=0x7f03000d;
        public static final int widget=0x7f03000e;
        public static final int word=0x7f03000f;
        public static final int wordlock=0x7f030010;
        public static final int wordsbook=0x7f030011;
        public static final int zdy=0x7f030012;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int cet4=0x7f050000;
        public static final int sentence=0x7f050001;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int appviewinfo=0x7f080005;
        public static final int cet4=0x7f080003;
        public static final int easy=0x7f080006;
        public static final int hello_world=0x7f080002;
        public static final int help=0x7f080008;
        public static final int helptitle=0x7f080009;
        public static final int qiujieshi=0x7f080007;
        public static final int wordnum=0x7f080004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int MyDialog=0x7f090002;
    }
    public static final class xml {
        public static final int appwidget_info=0x7f040000;
    }
}
