package ara.adrija.knightm;

public final class R {
    public static final class attr {
public static final int buttonBarStyle=0x7f010000;
public static final int buttonBarButtonStyle=0x7f010001;
    }
    public static final class color {
        public static final int black_overlay=0x7f040000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int knightg=0x7f020001;
        public static final int knightp=0x7f020002;
    }
    public static final class id {
        public static final int dummy_button=0x7f070002;
        public static final int editText1=0x7f070003;
        public static final int fullscreen_content=0x7f070000;
        public static final int fullscreen_content_controls=0x7f070001;
    }
    public static final class layout {
        public static final int activity_fullscreen=0x7f030000;
        public static final int invcolor=0x7f030001;
        public static final int other=0x7f030002;
        public static final int valcolor=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int dummy_button=0x7f050001;
        public static final int dummy_content=0x7f050002;
    }
    public static final class style {
public static final int AppBaseTheme=0x7f060000;
public static final int AppTheme=0x7f060001;
public static final int FullscreenTheme=0x7f060002;
public static final int ButtonBar=0x7f060003;
public static final int ButtonBarButton=0x7f060004;
public static final int FullscreenActionBarStyle=0x7f060005;
    }
    public static final class styleable {
        /** Attributes that can be used with a ButtonBarContainerTheme.
@see #ButtonBarContainerTheme_buttonBarButtonStyle
@see #ButtonBarContainerTheme_buttonBarStyle
*/
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
    }
}
