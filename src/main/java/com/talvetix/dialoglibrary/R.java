package com.talvetix.dialoglibrary;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}
  }

  public static final class attr {
    private attr() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class id {
    private id() {}

    public static final int dialogSplashLoading = 0x7f0a014d;

    public static final int splashImage = 0x7f0a036c;
  }

  public static final class integer {
    private integer() {}
  }

  public static final class interpolator {
    private interpolator() {}
  }

  public static final class layout {
    private layout() {}

    public static final int dialog_fragment_progress = 0x7f0d004e;

    public static final int dialog_fragment_text = 0x7f0d004f;

    public static final int dialog_splash = 0x7f0d0052;

    public static final int dialog_splash_loading = 0x7f0d0053;
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}

    public static final int SplashDialogAnimationStyle = 0x7f13013b;
  }

  public static final class styleable {
    private styleable() {}
  }
}
