package com.ixleza.app;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131034145;
    public static int brand_background = 2131034146;
    public static int brand_primary = 2131034147;
    public static int brand_secondary = 2131034148;
    public static int brand_surface = 2131034149;
    public static int brand_text = 2131034150;
    public static int brand_text_muted = 2131034151;
    public static int white = 2131034892;

    private color() {}
  }

  public static final class drawable {
    public static int bg_input_field = 2131165305;
    public static int bg_paste_btn = 2131165306;
    public static int bg_pill_badge = 2131165307;
    public static int ic_delete = 2131165330;
    public static int ic_nav_download = 2131165339;
    public static int ic_nav_library = 2131165340;
    public static int ic_nav_settings = 2131165341;
    public static int ic_paste = 2131165342;
    public static int ic_play = 2131165343;
    public static int ic_share = 2131165345;
    public static int nav_item_color_state = 2131165405;
    public static int progress_gradient = 2131165420;

    private drawable() {}
  }

  public static final class id {
    public static int bottomNav = 2131230807;
    public static int btnActivateLicense = 2131230809;
    public static int btnDownloadNow = 2131230810;
    public static int btnFetch = 2131230811;
    public static int btnGoToDownloader = 2131230812;
    public static int btnInstagram = 2131230813;
    public static int btnItemDelete = 2131230814;
    public static int btnItemPlay = 2131230815;
    public static int btnItemShare = 2131230816;
    public static int btnPaste = 2131230817;
    public static int btnTwitter = 2131230818;
    public static int btnWebsite = 2131230819;
    public static int chip1080p = 2131230831;
    public static int chip480p = 2131230832;
    public static int chip720p = 2131230833;
    public static int chipGroupFormats = 2131230834;
    public static int chipMp3 = 2131230835;
    public static int contentContainer = 2131230847;
    public static int etLicenseKey = 2131230895;
    public static int etUrl = 2131230896;
    public static int ivThumbnail = 2131230941;
    public static int layoutEmptyLibrary = 2131230946;
    public static int loadingLayout = 2131230955;
    public static int nav_downloader = 2131231015;
    public static int nav_library = 2131231016;
    public static int nav_settings = 2131231017;
    public static int previewCard = 2131231065;
    public static int rvDownloads = 2131231079;
    public static int swipeRefreshLibrary = 2131231135;
    public static int tvAuthor = 2131231185;
    public static int tvDuration = 2131231186;
    public static int tvFileDetails = 2131231187;
    public static int tvFileName = 2131231188;
    public static int tvFormatBadge = 2131231189;
    public static int tvLibraryStats = 2131231190;
    public static int tvSettingsTierBadge = 2131231191;
    public static int tvSettingsTierDesc = 2131231192;
    public static int tvTitle = 2131231193;
    public static int tvTopProBadge = 2131231194;
    public static int viewDownloader = 2131231200;
    public static int viewLibrary = 2131231201;
    public static int viewSettings = 2131231202;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131427356;
    public static int item_download_file = 2131427375;
    public static int view_downloader = 2131427437;
    public static int view_library = 2131427438;
    public static int view_settings = 2131427439;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 2131558400;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131755036;
    public static int download_failed = 2131755055;
    public static int download_started = 2131755056;
    public static int error_no_internet = 2131755059;
    public static int error_no_internet_desc = 2131755060;
    public static int exit_prompt = 2131755061;
    public static int link_received = 2131755068;
    public static int retry = 2131755174;

    private string() {}
  }

  public static final class style {
    public static int Theme_IxleZa = 2131821172;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 2131951616;

    private xml() {}
  }
}
