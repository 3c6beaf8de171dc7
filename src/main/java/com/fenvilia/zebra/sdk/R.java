package com.fenvilia.zebra.sdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
    }
    public static final class id {
        private id() {}

        public static final int buttonStartScan = 0x7f0a01ed;
        public static final int buttonStopScan = 0x7f0a01ee;
        public static final int checkBoxCode128 = 0x7f0a024b;
        public static final int checkBoxCode39 = 0x7f0a024c;
        public static final int checkBoxContinuous = 0x7f0a024d;
        public static final int checkBoxEAN13 = 0x7f0a024e;
        public static final int checkBoxEAN8 = 0x7f0a024f;
        public static final int scrollView1 = 0x7f0a0618;
        public static final int spinnerScannerDevices = 0x7f0a065f;
        public static final int spinnerTriggers = 0x7f0a0660;
        public static final int textView1 = 0x7f0a06b5;
        public static final int textView2 = 0x7f0a06ba;
        public static final int textView3 = 0x7f0a06bb;
        public static final int textView4 = 0x7f0a06bc;
        public static final int textView5 = 0x7f0a06bd;
        public static final int textViewData = 0x7f0a06c2;
        public static final int textViewStatus = 0x7f0a06c3;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_zebra = 0x7f0d005e;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f1100c8;
    }
    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f120008;
        public static final int AppTheme = 0x7f120009;
    }
}
