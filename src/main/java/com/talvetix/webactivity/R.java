package com.talvetix.webactivity;

public final class R {
  private R() {}

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}

    public static final int browser_video_poster = 0x7f08006b;
  }

  public static final class id {
    private id() {}

    public static final int browserWeb = 0x7f0a00eb;

    public static final int butBrowserLeft = 0x7f0a00f1;

    public static final int butBrowserRight = 0x7f0a00f2;

    public static final int butBrowserStop = 0x7f0a00f3;

    public static final int butBrowserX = 0x7f0a00f4;

    public static final int customViewContainer = 0x7f0a013c;

    public static final int prgWeb = 0x7f0a02d8;

    public static final int progressContainer = 0x7f0a02db;

    public static final int videoAdUiContainer = 0x7f0a041d;

    public static final int videoButton = 0x7f0a0421;

    public static final int videoView = 0x7f0a0432;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_browser = 0x7f0d001d;

    public static final int activity_video_player = 0x7f0d0022;

    public static final int browser_video_progress = 0x7f0d0032;
  }

  public static final class string {
    private string() {}

    public static final int video_player_error_during_playback = 0x7f1202b5;
  }

  public static final class style {
    private style() {}
  }
}
