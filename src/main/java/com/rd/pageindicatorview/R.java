package com.rd.pageindicatorview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int piv_animationDuration = 0x7f0302f7;
        public static final int piv_animationType = 0x7f0302f8;
        public static final int piv_autoVisibility = 0x7f0302f9;
        public static final int piv_count = 0x7f0302fa;
        public static final int piv_dynamicCount = 0x7f0302fb;
        public static final int piv_interactiveAnimation = 0x7f0302fc;
        public static final int piv_orientation = 0x7f0302fd;
        public static final int piv_padding = 0x7f0302fe;
        public static final int piv_radius = 0x7f0302ff;
        public static final int piv_rtl_mode = 0x7f030300;
        public static final int piv_scaleFactor = 0x7f030301;
        public static final int piv_select = 0x7f030302;
        public static final int piv_selectedColor = 0x7f030303;
        public static final int piv_strokeWidth = 0x7f030304;
        public static final int piv_unselectedColor = 0x7f030305;
        public static final int piv_viewPager = 0x7f030306;

        private attr() {
        }
    }

    public static final class id {
        public static final int auto = 0x7f08005c;
        public static final int color = 0x7f0800b1;
        public static final int drop = 0x7f0800e6;
        public static final int fill = 0x7f080113;
        public static final int horizontal = 0x7f080130;
        public static final int none = 0x7f0801e1;
        public static final int off = 0x7f0801e7;
        public static final int on = 0x7f0801ea;
        public static final int scale = 0x7f080241;
        public static final int slide = 0x7f080265;
        public static final int swap = 0x7f080282;
        public static final int thinWorm = 0x7f0802b0;
        public static final int vertical = 0x7f080311;
        public static final int worm = 0x7f08031c;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] PageIndicatorView = {
                attr.piv_animationDuration, attr.piv_animationType, attr.piv_autoVisibility, attr.piv_count,
                attr.piv_dynamicCount, attr.piv_interactiveAnimation, attr.piv_orientation, attr.piv_padding,
                attr.piv_radius, attr.piv_rtl_mode, attr.piv_scaleFactor, attr.piv_select,
                attr.piv_selectedColor, attr.piv_strokeWidth, attr.piv_unselectedColor, attr.piv_viewPager
        };

        public static final int PageIndicatorView_piv_count = 3;
        public static final int PageIndicatorView_piv_select = 11;
        public static final int PageIndicatorView_piv_strokeWidth = 13;
        public static final int PageIndicatorView_piv_radius = 8;
        public static final int PageIndicatorView_piv_selectedColor = 12;
        public static final int PageIndicatorView_piv_unselectedColor = 14;
        public static final int PageIndicatorView_piv_orientation = 6;
        public static final int PageIndicatorView_piv_animationType = 1;
        public static final int PageIndicatorView_piv_padding = 7;
        public static final int PageIndicatorView_piv_rtl_mode = 9;
        public static final int PageIndicatorView_piv_animationDuration = 0;
        public static final int PageIndicatorView_piv_interactiveAnimation = 5;
        public static final int PageIndicatorView_piv_scaleFactor = 10;
        public static final int PageIndicatorView_piv_dynamicCount = 4;
        public static final int PageIndicatorView_piv_autoVisibility = 2;
        public static final int PageIndicatorView_piv_viewPager = 15;

        private styleable() {
        }
    }
}
