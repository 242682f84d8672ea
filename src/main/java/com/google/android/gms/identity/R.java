package com.google.android.gms.identity;

public final class R {
  public static final class raw {
    public static final int gtm_analytics = 2131034112;
  }
  
  public static final class integer {
    public static final int google_play_services_version = 2131361796;
  }
}
