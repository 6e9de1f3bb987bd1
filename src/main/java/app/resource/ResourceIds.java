/*
 * Holds a flat table of named int constants whose values start at 2131296256 and rise by exactly
 * one per field, ending at 2131297276, which gives 1021 distinct values with no gaps. The fields
 * appear in ASCII order of their names: uppercase-initial names come first, and digits sort before
 * uppercase letters, uppercase before the underscore, and the underscore before lowercase letters.
 * Values follow that string order, not any number inside a name, so a value cannot be computed
 * from a name's numeric suffix without knowing the order. Each field is a static final int with a
 * constant initializer, so classes that read one embed the value when they are compiled and must
 * be recompiled if a value here changes.
 */
package app.resource;

/**
 * Final so it cannot be extended, and every member is static, so callers read the values through
 * the class name and never need an instance. Java forbids two fields with the same name, and the
 * values strictly increase down the list, so no two fields share a value. They can therefore serve
 * together as case labels in one switch, or as keys in one map, without clashing.
 */
public final class ResourceIds {
    /**
     * The first and smallest value. Any field's value equals 2131296256 plus its zero-based
     * position in this list. For example, CTRL is the eighth field, at position 7, so its value is
     * 2131296256 + 7 = 2131296263, which matches its declaration. The same sum run in reverse
     * gives a field's position from its value: 2131296274 - 2131296256 = 18, so ac_apply is the
     * nineteenth field.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * Mixed-case names that start with B land after BOTTOM_START because the second character 'a'
     * (0x61) sorts after 'O' (0x4F). These four fields are contiguous at 2131296259 through
     * 2131296262, and CTRL follows at 2131296263.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    public static final int CTRL = 2131296263;
    public static final int FUNCTION = 2131296264;
    public static final int META = 2131296265;
    public static final int NO_DEBUG = 2131296266;
    public static final int SHIFT = 2131296267;
    public static final int SHOW_ALL = 2131296268;
    public static final int SHOW_PATH = 2131296269;
    public static final int SHOW_PROGRESS = 2131296270;
    public static final int SYM = 2131296271;
    public static final int TOP_END = 2131296272;
    public static final int TOP_START = 2131296273;
    /**
     * The first lowercase-initial name. Every uppercase-initial field sits before it, so TOP_START
     * at 2131296273 is immediately followed by ac_apply at 2131296274. Within the ac_ names, a
     * shorter name precedes its extensions: ac_deal (2131296275) comes just before ac_deal_assist
     * (2131296276), and ac_text (2131296277) comes just before ac_text_layout (2131296278). The
     * underscore in ac_ sorts before the second 'c' of accelerate, which places accelerate last,
     * at 2131296279.
     */
    public static final int ac_apply = 2131296274;
    public static final int ac_deal = 2131296275;
    public static final int ac_deal_assist = 2131296276;
    public static final int ac_text = 2131296277;
    public static final int ac_text_layout = 2131296278;
    public static final int accelerate = 2131296279;
    public static final int accessibility_action_clickable_span = 2131296280;
    /**
     * The 32 fields from accessibility_custom_action_0 to _31 span 2131296281 to 2131296312, but
     * they are in string order, so _10 through _19 sit between _1 and _2. Worked case: _0 is
     * 2131296281 and _1 is 2131296282, but _10 is 2131296283 and _2 is 2131296293, which is _0 +
     * 12, not _0 + 2. Likewise _3 is 2131296304, after _29 at 2131296303. Code that needs the
     * field for suffix n must name it directly rather than add n to _0.
     */
    public static final int accessibility_custom_action_0 = 2131296281;
    public static final int accessibility_custom_action_1 = 2131296282;
    public static final int accessibility_custom_action_10 = 2131296283;
    public static final int accessibility_custom_action_11 = 2131296284;
    public static final int accessibility_custom_action_12 = 2131296285;
    public static final int accessibility_custom_action_13 = 2131296286;
    public static final int accessibility_custom_action_14 = 2131296287;
    public static final int accessibility_custom_action_15 = 2131296288;
    public static final int accessibility_custom_action_16 = 2131296289;
    public static final int accessibility_custom_action_17 = 2131296290;
    public static final int accessibility_custom_action_18 = 2131296291;
    public static final int accessibility_custom_action_19 = 2131296292;
    public static final int accessibility_custom_action_2 = 2131296293;
    public static final int accessibility_custom_action_20 = 2131296294;
    public static final int accessibility_custom_action_21 = 2131296295;
    public static final int accessibility_custom_action_22 = 2131296296;
    public static final int accessibility_custom_action_23 = 2131296297;
    public static final int accessibility_custom_action_24 = 2131296298;
    public static final int accessibility_custom_action_25 = 2131296299;
    public static final int accessibility_custom_action_26 = 2131296300;
    public static final int accessibility_custom_action_27 = 2131296301;
    public static final int accessibility_custom_action_28 = 2131296302;
    public static final int accessibility_custom_action_29 = 2131296303;
    public static final int accessibility_custom_action_3 = 2131296304;
    public static final int accessibility_custom_action_30 = 2131296305;
    public static final int accessibility_custom_action_31 = 2131296306;
    public static final int accessibility_custom_action_4 = 2131296307;
    public static final int accessibility_custom_action_5 = 2131296308;
    public static final int accessibility_custom_action_6 = 2131296309;
    public static final int accessibility_custom_action_7 = 2131296310;
    public static final int accessibility_custom_action_8 = 2131296311;
    public static final int accessibility_custom_action_9 = 2131296312;
    /**
     * Uppercase letters sort before the underscore, so actionDown (2131296313), actionDownUp
     * (2131296314) and actionUp (2131296315) all precede action_bar (2131296316). A shorter name
     * precedes a longer one sharing its prefix, which is why actionDown comes before actionDownUp.
     */
    public static final int actionDown = 2131296313;
    public static final int actionDownUp = 2131296314;
    public static final int actionUp = 2131296315;
    public static final int action_bar = 2131296316;
    public static final int action_bar_activity_content = 2131296317;
    public static final int action_bar_container = 2131296318;
    public static final int action_bar_root = 2131296319;
    public static final int action_bar_spinner = 2131296320;
    public static final int action_bar_subtitle = 2131296321;
    public static final int action_bar_title = 2131296322;
    public static final int action_container = 2131296323;
    public static final int action_context_bar = 2131296324;
    public static final int action_divider = 2131296325;
    public static final int action_image = 2131296326;
    public static final int action_menu_divider = 2131296327;
    public static final int action_menu_presenter = 2131296328;
    public static final int action_mode_bar = 2131296329;
    public static final int action_mode_bar_stub = 2131296330;
    public static final int action_mode_close_button = 2131296331;
    public static final int action_text = 2131296332;
    /**
     * actions follows action_text (2131296332) because '_' sorts before 's'. It in turn precedes
     * activity_chooser_view_content (2131296334) because "actio" sorts before "activ".
     */
    public static final int actions = 2131296333;
    public static final int activity_chooser_view_content = 2131296334;
    public static final int ad_mob = 2131296335;
    public static final int add = 2131296336;
    /**
     * The ahl_ family holds six consecutive fields in the order assist, color, layout, period,
     * period_layout, visible, at 2131296337 through 2131296342. So within the family, color is
     * assist + 1 and visible is assist + 5. Several later families (all_, bbc_, bias1_, bias2_,
     * ma1_ to ma3_, nhl_, nll_, rsi1_, rsi2_, vma1_, vma2_, wr1_, wr2_) use the same six suffixes
     * in the same order, so the same in-family offsets hold for each of them.
     */
    public static final int ahl_assist = 2131296337;
    public static final int ahl_color = 2131296338;
    public static final int ahl_layout = 2131296339;
    public static final int ahl_period = 2131296340;
    public static final int ahl_period_layout = 2131296341;
    public static final int ahl_visible = 2131296342;
    public static final int alertTitle = 2131296343;
    public static final int aligned = 2131296344;
    public static final int all = 2131296345;
    public static final int allStates = 2131296346;
    /**
     * all_assist is 2131296347, ten above ahl_assist rather than six, because alertTitle, aligned,
     * all and allStates fall between the two families. allStates sorts before all_assist because
     * 'S' sorts before '_'. The gap between related families therefore depends on whatever
     * unrelated names sort between them, not on a fixed stride.
     */
    public static final int all_assist = 2131296347;
    public static final int all_color = 2131296348;
    public static final int all_layout = 2131296349;
    public static final int all_period = 2131296350;
    public static final int all_period_layout = 2131296351;
    public static final int all_visible = 2131296352;
    public static final int always = 2131296353;
    public static final int animateToEnd = 2131296354;
    public static final int animateToStart = 2131296355;
    public static final int antiClockwise = 2131296356;
    public static final int anticipate = 2131296357;
    public static final int aom_text = 2131296358;
    public static final int aom_text_layout = 2131296359;
    public static final int arc = 2131296360;
    public static final int asConfigured = 2131296361;
    public static final int async = 2131296362;
    public static final int auto = 2131296363;
    public static final int autoComplete = 2131296364;
    public static final int autoCompleteToEnd = 2131296365;
    public static final int autoCompleteToStart = 2131296366;
    /**
     * ba_end_date (2131296367) sorts before barrier because '_' sorts before 'r'. For the same
     * reason, bb_view (2131296370) precedes the bbb_ family.
     */
    public static final int ba_end_date = 2131296367;
    public static final int barrier = 2131296368;
    public static final int baseline = 2131296369;
    public static final int bb_view = 2131296370;
    /**
     * bbb_ keeps the six-field shape but has magnification and magnification_layout where other
     * families have period and period_layout, at 2131296371 through 2131296376. bbc_ (period
     * style) follows at 2131296377 through 2131296382, then bbt_ (magnification style) at
     * 2131296383 through 2131296388. A bbt_ field is the bbb_ field with the same suffix plus 12;
     * for example bbb_magnification 2131296374 + 12 = bbt_magnification 2131296386.
     */
    public static final int bbb_assist = 2131296371;
    public static final int bbb_color = 2131296372;
    public static final int bbb_layout = 2131296373;
    public static final int bbb_magnification = 2131296374;
    public static final int bbb_magnification_layout = 2131296375;
    public static final int bbb_visible = 2131296376;
    public static final int bbc_assist = 2131296377;
    public static final int bbc_color = 2131296378;
    public static final int bbc_layout = 2131296379;
    public static final int bbc_period = 2131296380;
    public static final int bbc_period_layout = 2131296381;
    public static final int bbc_visible = 2131296382;
    public static final int bbt_assist = 2131296383;
    public static final int bbt_color = 2131296384;
    public static final int bbt_layout = 2131296385;
    public static final int bbt_magnification = 2131296386;
    public static final int bbt_magnification_layout = 2131296387;
    public static final int bbt_visible = 2131296388;
    public static final int beginOnFirstDraw = 2131296389;
    public static final int beginning = 2131296390;
    public static final int bestChoice = 2131296391;
    /**
     * bias1_ occupies 2131296392 through 2131296397 and bias2_ occupies 2131296398 through
     * 2131296403, so each bias2_ field equals its bias1_ counterpart plus 6; for example
     * bias2_period 2131296401 = bias1_period 2131296395 + 6. bias_view (2131296404) comes after
     * both families because digits sort before '_'.
     */
    public static final int bias1_assist = 2131296392;
    public static final int bias1_color = 2131296393;
    public static final int bias1_layout = 2131296394;
    public static final int bias1_period = 2131296395;
    public static final int bias1_period_layout = 2131296396;
    public static final int bias1_visible = 2131296397;
    public static final int bias2_assist = 2131296398;
    public static final int bias2_color = 2131296399;
    public static final int bias2_layout = 2131296400;
    public static final int bias2_period = 2131296401;
    public static final int bias2_period_layout = 2131296402;
    public static final int bias2_visible = 2131296403;
    public static final int bias_view = 2131296404;
    /**
     * bl_, bp_ and bu_ each hold six fields in the order done, mask, picker, picker_group, text,
     * text_layout, but the strides between them differ. bl_done is 2131296405 and bp_done is
     * 2131296417, a gap of 12, because six names from blocking to bounceStart lie between. bu_done
     * is 2131296428, only 11 above bp_done, because five browser_actions_ names lie between.
     */
    public static final int bl_done = 2131296405;
    public static final int bl_mask = 2131296406;
    public static final int bl_picker = 2131296407;
    public static final int bl_picker_group = 2131296408;
    public static final int bl_text = 2131296409;
    public static final int bl_text_layout = 2131296410;
    public static final int blocking = 2131296411;
    public static final int bottom = 2131296412;
    public static final int bounce = 2131296413;
    public static final int bounceBoth = 2131296414;
    public static final int bounceEnd = 2131296415;
    public static final int bounceStart = 2131296416;
    public static final int bp_done = 2131296417;
    public static final int bp_mask = 2131296418;
    public static final int bp_picker = 2131296419;
    public static final int bp_picker_group = 2131296420;
    public static final int bp_text = 2131296421;
    public static final int bp_text_layout = 2131296422;
    public static final int browser_actions_header_text = 2131296423;
    public static final int browser_actions_menu_item_icon = 2131296424;
    public static final int browser_actions_menu_item_text = 2131296425;
    public static final int browser_actions_menu_items = 2131296426;
    public static final int browser_actions_menu_view = 2131296427;
    public static final int bu_done = 2131296428;
    public static final int bu_mask = 2131296429;
    public static final int bu_picker = 2131296430;
    public static final int bu_picker_group = 2131296431;
    public static final int bu_text = 2131296432;
    public static final int bu_text_layout = 2131296433;
    public static final int buttonPanel = 2131296434;
    /**
     * The buy_ block holds 23 fields, from buy_ask at 2131296435 to buy_deal_assist at 2131296457.
     * The sell_ block mirrors it name for name, with sell_bid standing where buy_ask stands, from
     * 2131297047 to 2131297069. Each sell_ field is the buy_ field with the same position plus
     * 612; for example buy_contract_3 is 2131296454 and sell_contract_3 is 2131297066.
     */
    public static final int buy_ask = 2131296435;
    public static final int buy_cancel_assist = 2131296436;
    /**
     * buy_cancel_one precedes its numbered variants because a shorter name comes before its
     * extensions, so buy_cancel_one_k equals buy_cancel_one + 1 + k for k from 0 to 4. Worked
     * case: buy_cancel_one_4 = 2131296437 + 5 = 2131296442.
     */
    public static final int buy_cancel_one = 2131296437;
    public static final int buy_cancel_one_0 = 2131296438;
    public static final int buy_cancel_one_1 = 2131296439;
    public static final int buy_cancel_one_2 = 2131296440;
    public static final int buy_cancel_one_3 = 2131296441;
    public static final int buy_cancel_one_4 = 2131296442;
    /**
     * The same rule applies here: buy_cancel_row is 2131296443 and buy_cancel_row_k is 2131296444
     * + k, so buy_cancel_row_2 is 2131296446.
     */
    public static final int buy_cancel_row = 2131296443;
    public static final int buy_cancel_row_0 = 2131296444;
    public static final int buy_cancel_row_1 = 2131296445;
    public static final int buy_cancel_row_2 = 2131296446;
    public static final int buy_cancel_row_3 = 2131296447;
    public static final int buy_cancel_row_4 = 2131296448;
    public static final int buy_clear = 2131296449;
    /**
     * buy_contract (2131296450) is followed by _0 through _4 (2131296451 to 2131296455).
     * buy_contract_assist comes after _4, at 2131296456, because the letter 'a' sorts after every
     * digit.
     */
    public static final int buy_contract = 2131296450;
    public static final int buy_contract_0 = 2131296451;
    public static final int buy_contract_1 = 2131296452;
    public static final int buy_contract_2 = 2131296453;
    public static final int buy_contract_3 = 2131296454;
    public static final int buy_contract_4 = 2131296455;
    public static final int buy_contract_assist = 2131296456;
    public static final int buy_deal_assist = 2131296457;
    /**
     * The c1_ family spans ten fields, 2131296458 through 2131296467. Its c1_i1 to c1_i5 sit at
     * 2131296461 through 2131296465, so c1_ik equals 2131296460 + k. c1_indicator follows c1_i5
     * because 'n' sorts after '5'.
     */
    public static final int c1_assist = 2131296458;
    public static final int c1_chart = 2131296459;
    public static final int c1_close = 2131296460;
    public static final int c1_i1 = 2131296461;
    public static final int c1_i2 = 2131296462;
    public static final int c1_i3 = 2131296463;
    public static final int c1_i4 = 2131296464;
    public static final int c1_i5 = 2131296465;
    public static final int c1_indicator = 2131296466;
    public static final int c1_layout = 2131296467;
    /**
     * c2_ and c3_ each hold eight fields with i1 to i3 and last in place of c1_'s close and i4 to
     * i5, so a c3_ field equals the c2_ field with the same suffix plus 8. For example, c2_last is
     * 2131296474 and c3_last is 2131296482. These offsets do not carry over to c1_, whose family
     * is two fields longer.
     */
    public static final int c2_assist = 2131296468;
    public static final int c2_chart = 2131296469;
    public static final int c2_i1 = 2131296470;
    public static final int c2_i2 = 2131296471;
    public static final int c2_i3 = 2131296472;
    public static final int c2_indicator = 2131296473;
    public static final int c2_last = 2131296474;
    public static final int c2_layout = 2131296475;
    public static final int c3_assist = 2131296476;
    public static final int c3_chart = 2131296477;
    public static final int c3_i1 = 2131296478;
    public static final int c3_i2 = 2131296479;
    public static final int c3_i3 = 2131296480;
    public static final int c3_indicator = 2131296481;
    public static final int c3_last = 2131296482;
    public static final int c3_layout = 2131296483;
    public static final int cache_measures = 2131296484;
    public static final int cancel_button = 2131296485;
    public static final int carryVelocity = 2131296486;
    /**
     * cd_date and cd_list (2131296487, 2131296488) precede the cdp_ family because '_' sorts
     * before 'p'.
     */
    public static final int cd_date = 2131296487;
    public static final int cd_list = 2131296488;
    /**
     * cdp_ has a seventh member, cdp_view (2131296494), which sorts between period_layout and
     * visible. As a result cdp_visible is cdp_assist + 6 (2131296489 to 2131296495), whereas
     * visible is assist + 5 in the six-field families.
     */
    public static final int cdp_assist = 2131296489;
    public static final int cdp_color = 2131296490;
    public static final int cdp_layout = 2131296491;
    public static final int cdp_period = 2131296492;
    public static final int cdp_period_layout = 2131296493;
    public static final int cdp_view = 2131296494;
    public static final int cdp_visible = 2131296495;
    public static final int center = 2131296496;
    public static final int center_horizontal = 2131296497;
    public static final int center_vertical = 2131296498;
    public static final int chain = 2131296499;
    public static final int chains = 2131296500;
    public static final int checkbox = 2131296501;
    public static final int checked = 2131296502;
    public static final int chip = 2131296503;
    /**
     * chip (2131296503) is followed by chip1 to chip3 (2131296504 to 2131296506) and then
     * chip_group (2131296507), because digits sort before '_'.
     */
    public static final int chip1 = 2131296504;
    public static final int chip2 = 2131296505;
    public static final int chip3 = 2131296506;
    public static final int chip_group = 2131296507;
    public static final int chronometer = 2131296508;
    public static final int circle_center = 2131296509;
    public static final int clear_text = 2131296510;
    public static final int clip_horizontal = 2131296511;
    public static final int clip_vertical = 2131296512;
    public static final int clockwise = 2131296513;
    public static final int closest = 2131296514;
    /**
     * cm_m1 to cm_m12 follow string order m1, m10, m11, m12, m2, and so on up to m9. For a suffix
     * n from 2 to 9, the value is 2131296518 + n; for example cm_m9 = 2131296527. For n from 10 to
     * 12 it is 2131296506 + n; for example cm_m12 = 2131296518. Only cm_m1 (2131296516) fits
     * neither rule.
     */
    public static final int cm_list = 2131296515;
    public static final int cm_m1 = 2131296516;
    public static final int cm_m10 = 2131296517;
    public static final int cm_m11 = 2131296518;
    public static final int cm_m12 = 2131296519;
    public static final int cm_m2 = 2131296520;
    public static final int cm_m3 = 2131296521;
    public static final int cm_m4 = 2131296522;
    public static final int cm_m5 = 2131296523;
    public static final int cm_m6 = 2131296524;
    public static final int cm_m7 = 2131296525;
    public static final int cm_m8 = 2131296526;
    public static final int cm_m9 = 2131296527;
    public static final int cm_month_layout = 2131296528;
    public static final int cm_year = 2131296529;
    public static final int collapseActionView = 2131296530;
    /**
     * color_1 to color_9 hold 2131296531 through 2131296539, and color_a to color_l continue
     * directly at 2131296540 through 2131296551, because digits sort before lowercase letters. The
     * 21 fields therefore run with no break between color_9 and color_a.
     */
    public static final int color_1 = 2131296531;
    public static final int color_2 = 2131296532;
    public static final int color_3 = 2131296533;
    public static final int color_4 = 2131296534;
    public static final int color_5 = 2131296535;
    public static final int color_6 = 2131296536;
    public static final int color_7 = 2131296537;
    public static final int color_8 = 2131296538;
    public static final int color_9 = 2131296539;
    public static final int color_a = 2131296540;
    public static final int color_b = 2131296541;
    public static final int color_c = 2131296542;
    public static final int color_d = 2131296543;
    public static final int color_e = 2131296544;
    public static final int color_f = 2131296545;
    public static final int color_g = 2131296546;
    public static final int color_h = 2131296547;
    public static final int color_i = 2131296548;
    public static final int color_j = 2131296549;
    public static final int color_k = 2131296550;
    public static final int color_l = 2131296551;
    public static final int confirm_button = 2131296552;
    public static final int constraint = 2131296553;
    public static final int container = 2131296554;
    public static final int content = 2131296555;
    public static final int contentPanel = 2131296556;
    public static final int contiguous = 2131296557;
    public static final int continuousVelocity = 2131296558;
    public static final int coordinator = 2131296559;
    public static final int cos = 2131296560;
    public static final int counterclockwise = 2131296561;
    public static final int currentState = 2131296562;
    public static final int custom = 2131296563;
    public static final int customPanel = 2131296564;
    public static final int cut = 2131296565;
    public static final int cw_layout = 2131296566;
    /**
     * The longer name comes second: daily_net_profit_loss is 2131296567 and
     * daily_net_profit_loss_assist is 2131296568.
     */
    public static final int daily_net_profit_loss = 2131296567;
    public static final int daily_net_profit_loss_assist = 2131296568;
    public static final int date_layout = 2131296569;
    public static final int date_picker_actions = 2131296570;
    public static final int decelerate = 2131296571;
    public static final int decelerateAndComplete = 2131296572;
    public static final int decor_content_parent = 2131296573;
    public static final int default_activity_button = 2131296574;
    public static final int deltaRelative = 2131296575;
    public static final int dependency_ordering = 2131296576;
    public static final int design_bottom_sheet = 2131296577;
    public static final int design_menu_item_action_area = 2131296578;
    public static final int design_menu_item_action_area_stub = 2131296579;
    public static final int design_menu_item_text = 2131296580;
    public static final int design_navigation_view = 2131296581;
    public static final int dialog_button = 2131296582;
    public static final int dimensions = 2131296583;
    public static final int direct = 2131296584;
    public static final int disableHome = 2131296585;
    public static final int disableIntraAutoTransition = 2131296586;
    public static final int disablePostScroll = 2131296587;
    public static final int disableScroll = 2131296588;
    public static final int disjoint = 2131296589;
    /**
     * The eight drag fields run from 2131296590 to 2131296597, ordered by the text after "drag":
     * Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up.
     */
    public static final int dragAnticlockwise = 2131296590;
    public static final int dragClockwise = 2131296591;
    public static final int dragDown = 2131296592;
    public static final int dragEnd = 2131296593;
    public static final int dragLeft = 2131296594;
    public static final int dragRight = 2131296595;
    public static final int dragStart = 2131296596;
    public static final int dragUp = 2131296597;
    public static final int dropdown_menu = 2131296598;
    public static final int easeIn = 2131296599;
    public static final int easeInOut = 2131296600;
    public static final int easeOut = 2131296601;
    public static final int east = 2131296602;
    public static final int edit_query = 2131296603;
    public static final int elastic = 2131296604;
    public static final int empty_icon = 2131296605;
    public static final int empty_text = 2131296606;
    public static final int end = 2131296607;
    public static final int endToStart = 2131296608;
    public static final int enterAlways = 2131296609;
    public static final int enterAlwaysCollapsed = 2131296610;
    public static final int exitUntilCollapsed = 2131296611;
    public static final int expand_activities_button = 2131296612;
    public static final int expanded_menu = 2131296613;
    public static final int fade = 2131296614;
    public static final int fill = 2131296615;
    public static final int fill_horizontal = 2131296616;
    public static final int fill_vertical = 2131296617;
    public static final int filled = 2131296618;
    public static final int fitToContents = 2131296619;
    public static final int fixed = 2131296620;
    public static final int flip = 2131296621;
    public static final int floating = 2131296622;
    public static final int foot_layout = 2131296623;
    public static final int forever = 2131296624;
    public static final int fragment_container_view_tag = 2131296625;
    public static final int frost = 2131296626;
    public static final int ghost_view = 2131296627;
    public static final int ghost_view_holder = 2131296628;
    public static final int gone = 2131296629;
    public static final int graph = 2131296630;
    public static final int graph_wrap = 2131296631;
    public static final int group_create = 2131296632;
    public static final int group_divider = 2131296633;
    public static final int group_remove = 2131296634;
    public static final int grouping = 2131296635;
    public static final int groups = 2131296636;
    public static final int guideline = 2131296637;
    public static final int head_layout = 2131296638;
    public static final int header_title = 2131296639;
    public static final int hideable = 2131296640;
    public static final int home = 2131296641;
    public static final int homeAsUp = 2131296642;
    public static final int honorRequest = 2131296643;
    public static final int horizontal_only = 2131296644;
    public static final int icon = 2131296645;
    public static final int icon_group = 2131296646;
    public static final int ifRoom = 2131296647;
    public static final int ignore = 2131296648;
    public static final int ignoreRequest = 2131296649;
    public static final int image = 2131296650;
    public static final int immediateStop = 2131296651;
    public static final int in_apply = 2131296652;
    public static final int in_default = 2131296653;
    public static final int in_layout = 2131296654;
    public static final int in_list = 2131296655;
    public static final int in_name = 2131296656;
    public static final int included = 2131296657;
    public static final int info = 2131296658;
    public static final int invisible = 2131296659;
    public static final int inward = 2131296660;
    public static final int italic = 2131296661;
    public static final int item_layout = 2131296662;
    public static final int item_touch_helper_previous_elevation = 2131296663;
    public static final int jumpToEnd = 2131296664;
    public static final int jumpToStart = 2131296665;
    public static final int labeled = 2131296666;
    public static final int layout = 2131296667;
    public static final int left = 2131296668;
    public static final int leftToRight = 2131296669;
    public static final int legacy = 2131296670;
    /**
     * There is no line2, yet line3 (2131296672) is exactly line1 (2131296671) + 1. Values are
     * numbered by the fields that exist, not by the digits in their names, so a gap in a name
     * sequence leaves no gap in the values. The same holds for ts1, ts3 and ts4 further down.
     */
    public static final int line1 = 2131296671;
    public static final int line3 = 2131296672;
    public static final int linear = 2131296673;
    public static final int listMode = 2131296674;
    public static final int list_item = 2131296675;
    public static final int load_more_load_end_view = 2131296676;
    public static final int load_more_load_fail_view = 2131296677;
    public static final int load_more_loading_view = 2131296678;
    public static final int loading_progress = 2131296679;
    public static final int loading_text = 2131296680;
    public static final int long_clear = 2131296681;
    public static final int long_close = 2131296682;
    /**
     * long_close is 2131296682 and long_close_k is 2131296683 + k. short_close_k, further down at
     * 2131297079 + k, is always long_close_k + 396; for example long_close_4 is 2131296687 and
     * short_close_4 is 2131297083.
     */
    public static final int long_close_0 = 2131296683;
    public static final int long_close_1 = 2131296684;
    public static final int long_close_2 = 2131296685;
    public static final int long_close_3 = 2131296686;
    public static final int long_close_4 = 2131296687;
    /**
     * ma1_, ma2_ and ma3_ are three back-to-back six-field families from 2131296688 to 2131296705.
     * So ma2_x = ma1_x + 6 and ma3_x = ma1_x + 12; for example ma1_period is 2131296691 and
     * ma3_period is 2131296703. ma_list and ma_view follow at 2131296706 and 2131296707 because
     * '_' sorts after '3'.
     */
    public static final int ma1_assist = 2131296688;
    public static final int ma1_color = 2131296689;
    public static final int ma1_layout = 2131296690;
    public static final int ma1_period = 2131296691;
    public static final int ma1_period_layout = 2131296692;
    public static final int ma1_visible = 2131296693;
    public static final int ma2_assist = 2131296694;
    public static final int ma2_color = 2131296695;
    public static final int ma2_layout = 2131296696;
    public static final int ma2_period = 2131296697;
    public static final int ma2_period_layout = 2131296698;
    public static final int ma2_visible = 2131296699;
    public static final int ma3_assist = 2131296700;
    public static final int ma3_color = 2131296701;
    public static final int ma3_layout = 2131296702;
    public static final int ma3_period = 2131296703;
    public static final int ma3_period_layout = 2131296704;
    public static final int ma3_visible = 2131296705;
    public static final int ma_list = 2131296706;
    public static final int ma_view = 2131296707;
    public static final int marker_text = 2131296708;
    public static final int masked = 2131296709;
    public static final int match_constraint = 2131296710;
    public static final int match_parent = 2131296711;
    /**
     * The material_ fields run contiguously from 2131296712 to 2131296730. material_hour_ and
     * material_minute_ names sort apart because "label" sorts between "hour" and "minute".
     */
    public static final int material_clock_display = 2131296712;
    public static final int material_clock_face = 2131296713;
    public static final int material_clock_hand = 2131296714;
    public static final int material_clock_period_am_button = 2131296715;
    public static final int material_clock_period_pm_button = 2131296716;
    public static final int material_clock_period_toggle = 2131296717;
    public static final int material_hour_text_input = 2131296718;
    public static final int material_hour_tv = 2131296719;
    public static final int material_label = 2131296720;
    public static final int material_minute_text_input = 2131296721;
    public static final int material_minute_tv = 2131296722;
    public static final int material_textinput_timepicker = 2131296723;
    public static final int material_timepicker_cancel_button = 2131296724;
    public static final int material_timepicker_container = 2131296725;
    public static final int material_timepicker_edit_text = 2131296726;
    public static final int material_timepicker_mode_button = 2131296727;
    public static final int material_timepicker_ok_button = 2131296728;
    public static final int material_timepicker_view = 2131296729;
    public static final int material_value_index = 2131296730;
    public static final int message = 2131296731;
    public static final int middle = 2131296732;
    public static final int mini = 2131296733;
    public static final int month_grid = 2131296734;
    public static final int month_navigation_bar = 2131296735;
    public static final int month_navigation_fragment_toggle = 2131296736;
    public static final int month_navigation_next = 2131296737;
    public static final int month_navigation_previous = 2131296738;
    public static final int month_title = 2131296739;
    public static final int motion_base = 2131296740;
    /**
     * The mtrl_ fields form one unbroken run from 2131296741 to 2131296763. They lie between
     * motion_base and multiply because "mt" sorts after "mo" and "mtrl" before "mu".
     */
    public static final int mtrl_anchor_parent = 2131296741;
    public static final int mtrl_calendar_day_selector_frame = 2131296742;
    public static final int mtrl_calendar_days_of_week = 2131296743;
    public static final int mtrl_calendar_frame = 2131296744;
    public static final int mtrl_calendar_main_pane = 2131296745;
    public static final int mtrl_calendar_months = 2131296746;
    public static final int mtrl_calendar_selection_frame = 2131296747;
    public static final int mtrl_calendar_text_input_frame = 2131296748;
    public static final int mtrl_calendar_year_selector_frame = 2131296749;
    public static final int mtrl_card_checked_layer_id = 2131296750;
    public static final int mtrl_child_content_container = 2131296751;
    public static final int mtrl_internal_children_alpha_tag = 2131296752;
    public static final int mtrl_motion_snapshot_view = 2131296753;
    public static final int mtrl_picker_fullscreen = 2131296754;
    public static final int mtrl_picker_header = 2131296755;
    public static final int mtrl_picker_header_selection_text = 2131296756;
    public static final int mtrl_picker_header_title_and_selection = 2131296757;
    public static final int mtrl_picker_header_toggle = 2131296758;
    public static final int mtrl_picker_text_input_date = 2131296759;
    public static final int mtrl_picker_text_input_range_end = 2131296760;
    public static final int mtrl_picker_text_input_range_start = 2131296761;
    public static final int mtrl_picker_title_text = 2131296762;
    public static final int mtrl_view_tag_bottom_padding = 2131296763;
    public static final int multiply = 2131296764;
    public static final int navigation_bar_item_icon_view = 2131296765;
    public static final int navigation_bar_item_labels_group = 2131296766;
    public static final int navigation_bar_item_large_label_view = 2131296767;
    public static final int navigation_bar_item_small_label_view = 2131296768;
    public static final int navigation_header_container = 2131296769;
    public static final int net_profit_loss = 2131296770;
    public static final int never = 2131296771;
    public static final int neverCompleteToEnd = 2131296772;
    public static final int neverCompleteToStart = 2131296773;
    /**
     * nhl_ occupies 2131296774 through 2131296779 and nll_ occupies 2131296780 through 2131296785,
     * so each nll_ field is the nhl_ field with the same suffix plus 6.
     */
    public static final int nhl_assist = 2131296774;
    public static final int nhl_color = 2131296775;
    public static final int nhl_layout = 2131296776;
    public static final int nhl_period = 2131296777;
    public static final int nhl_period_layout = 2131296778;
    public static final int nhl_visible = 2131296779;
    public static final int nll_assist = 2131296780;
    public static final int nll_color = 2131296781;
    public static final int nll_layout = 2131296782;
    public static final int nll_period = 2131296783;
    public static final int nll_period_layout = 2131296784;
    public static final int nll_visible = 2131296785;
    public static final int noScroll = 2131296786;
    public static final int noState = 2131296787;
    public static final int none = 2131296788;
    public static final int normal = 2131296789;
    public static final int north = 2131296790;
    public static final int notification_background = 2131296791;
    public static final int notification_main_column = 2131296792;
    public static final int notification_main_column_container = 2131296793;
    /**
     * In the od_ group, five names each have an _assist partner exactly one above them: buy_sell,
     * close, cum_pl, net_pl and open. For example od_close is 2131296796 and od_close_assist is
     * 2131296797. od_header and od_list (2131296800, 2131296801) fall between the cum_pl and
     * net_pl pairs, so the pairs are not evenly spaced.
     */
    public static final int od_buy_sell = 2131296794;
    public static final int od_buy_sell_assist = 2131296795;
    public static final int od_close = 2131296796;
    public static final int od_close_assist = 2131296797;
    public static final int od_cum_pl = 2131296798;
    public static final int od_cum_pl_assist = 2131296799;
    public static final int od_header = 2131296800;
    public static final int od_list = 2131296801;
    public static final int od_net_pl = 2131296802;
    public static final int od_net_pl_assist = 2131296803;
    public static final int od_open = 2131296804;
    public static final int od_open_assist = 2131296805;
    public static final int od_rn = 2131296806;
    public static final int od_rn_assist = 2131296807;
    public static final int of_layout = 2131296808;
    public static final int off = 2131296809;
    public static final int off_view = 2131296810;
    public static final int on = 2131296811;
    /**
     * op_average and op_average_assist (2131296812, 2131296813) follow the same name-then-assist
     * pairing.
     */
    public static final int op_average = 2131296812;
    public static final int op_average_assist = 2131296813;
    public static final int order_deal_view = 2131296814;
    public static final int ot_footer = 2131296815;
    public static final int ot_header = 2131296816;
    public static final int ot_layout = 2131296817;
    public static final int outline = 2131296818;
    public static final int outward = 2131296819;
    public static final int overshoot = 2131296820;
    public static final int packed = 2131296821;
    public static final int palette_view = 2131296822;
    public static final int panel_more_view = 2131296823;
    public static final int panel_play_view = 2131296824;
    public static final int panel_stop_view = 2131296825;
    public static final int parallax = 2131296826;
    public static final int parent = 2131296827;
    public static final int parentPanel = 2131296828;
    public static final int parentRelative = 2131296829;
    public static final int parent_matrix = 2131296830;
    public static final int password_toggle = 2131296831;
    public static final int path = 2131296832;
    public static final int pathRelative = 2131296833;
    public static final int pb_layout = 2131296834;
    public static final int pb_more = 2131296835;
    public static final int pb_pause = 2131296836;
    public static final int pb_play = 2131296837;
    public static final int pe_apply = 2131296838;
    public static final int pe_create = 2131296839;
    public static final int pe_default = 2131296840;
    public static final int pe_list = 2131296841;
    public static final int pe_remove = 2131296842;
    public static final int pe_text = 2131296843;
    public static final int pe_text_layout = 2131296844;
    public static final int peekHeight = 2131296845;
    public static final int percent = 2131296846;
    public static final int pin = 2131296847;
    /**
     * pl_float and pl_real each have an _assist partner at one above: 2131296848/2131296849 and
     * 2131296850/2131296851.
     */
    public static final int pl_float = 2131296848;
    public static final int pl_float_assist = 2131296849;
    public static final int pl_real = 2131296850;
    public static final int pl_real_assist = 2131296851;
    /**
     * pm_ begins with four pm_button_ fields (2131296852 to 2131296855) and two pm_info_ fields
     * (2131296856, 2131296857), ahead of the eight-field pm_label_ row because "b" and "i" sort
     * before "l".
     */
    public static final int pm_button_layout = 2131296852;
    public static final int pm_button_purge = 2131296853;
    public static final int pm_button_report = 2131296854;
    public static final int pm_button_save = 2131296855;
    public static final int pm_info_layout = 2131296856;
    public static final int pm_info_mask = 2131296857;
    /**
     * The pm_label_, pm_long_, pm_short_ and pm_total_ rows share eight suffixes in the same
     * order, so a suffix has the same offset from its row's assist field: avg_profit_loss_ratio
     * +1, entry +2, expect_value +3, net_loss +4, net_profit +5, net_profit_loss +6, win_ratio +7.
     * The strides between rows differ: label to long is +9, because pm_layout (2131296866) sits
     * between, while long to short and short to total are +8. For example pm_total_win_ratio =
     * 2131296883 + 7 = 2131296890.
     */
    public static final int pm_label_assist = 2131296858;
    public static final int pm_label_avg_profit_loss_ratio = 2131296859;
    public static final int pm_label_entry = 2131296860;
    public static final int pm_label_expect_value = 2131296861;
    public static final int pm_label_net_loss = 2131296862;
    public static final int pm_label_net_profit = 2131296863;
    public static final int pm_label_net_profit_loss = 2131296864;
    public static final int pm_label_win_ratio = 2131296865;
    public static final int pm_layout = 2131296866;
    public static final int pm_long_assist = 2131296867;
    public static final int pm_long_avg_profit_loss_ratio = 2131296868;
    public static final int pm_long_entry = 2131296869;
    public static final int pm_long_expect_value = 2131296870;
    public static final int pm_long_net_loss = 2131296871;
    public static final int pm_long_net_profit = 2131296872;
    public static final int pm_long_net_profit_loss = 2131296873;
    public static final int pm_long_win_ratio = 2131296874;
    public static final int pm_short_assist = 2131296875;
    public static final int pm_short_avg_profit_loss_ratio = 2131296876;
    public static final int pm_short_entry = 2131296877;
    public static final int pm_short_expect_value = 2131296878;
    public static final int pm_short_net_loss = 2131296879;
    public static final int pm_short_net_profit = 2131296880;
    public static final int pm_short_net_profit_loss = 2131296881;
    public static final int pm_short_win_ratio = 2131296882;
    public static final int pm_total_assist = 2131296883;
    public static final int pm_total_avg_profit_loss_ratio = 2131296884;
    public static final int pm_total_entry = 2131296885;
    public static final int pm_total_expect_value = 2131296886;
    public static final int pm_total_net_loss = 2131296887;
    public static final int pm_total_net_profit = 2131296888;
    public static final int pm_total_net_profit_loss = 2131296889;
    public static final int pm_total_win_ratio = 2131296890;
    public static final int position = 2131296891;
    public static final int postLayout = 2131296892;
    /**
     * pp_ holds groups of four fields in the order layout, mask, text, text_layout, for account,
     * candle, indicator1 to indicator3 and symbol. pp_assist and three pp_button_ fields
     * (2131296897 to 2131296900) sit between account and candle. Each indicator group is four
     * above the previous one: pp_indicator1_layout is 2131296905, indicator2 is 2131296909 and
     * indicator3 is 2131296913.
     */
    public static final int pp_account_layout = 2131296893;
    public static final int pp_account_mask = 2131296894;
    public static final int pp_account_text = 2131296895;
    public static final int pp_account_text_layout = 2131296896;
    public static final int pp_assist = 2131296897;
    public static final int pp_button_exit = 2131296898;
    public static final int pp_button_layout = 2131296899;
    public static final int pp_button_play = 2131296900;
    public static final int pp_candle_layout = 2131296901;
    public static final int pp_candle_mask = 2131296902;
    public static final int pp_candle_text = 2131296903;
    public static final int pp_candle_text_layout = 2131296904;
    public static final int pp_indicator1_layout = 2131296905;
    public static final int pp_indicator1_mask = 2131296906;
    public static final int pp_indicator1_text = 2131296907;
    public static final int pp_indicator1_text_layout = 2131296908;
    public static final int pp_indicator2_layout = 2131296909;
    public static final int pp_indicator2_mask = 2131296910;
    public static final int pp_indicator2_text = 2131296911;
    public static final int pp_indicator2_text_layout = 2131296912;
    public static final int pp_indicator3_layout = 2131296913;
    public static final int pp_indicator3_mask = 2131296914;
    public static final int pp_indicator3_text = 2131296915;
    public static final int pp_indicator3_text_layout = 2131296916;
    public static final int pp_symbol_layout = 2131296917;
    public static final int pp_symbol_mask = 2131296918;
    public static final int pp_symbol_text = 2131296919;
    public static final int pp_symbol_text_layout = 2131296920;
    public static final int progress_circular = 2131296921;
    public static final int progress_horizontal = 2131296922;
    public static final int ps_button_layout = 2131296923;
    public static final int ps_button_resume = 2131296924;
    public static final int ps_button_stop = 2131296925;
    public static final int ps_info = 2131296926;
    public static final int ps_info_layout = 2131296927;
    public static final int radio = 2131296928;
    public static final int ratio = 2131296929;
    /**
     * rc_label_x is rc_x + 4 for bar, cost, i1 and i2; for example rc_bar 2131296930 and
     * rc_label_bar 2131296934. The rule breaks for symbol: rc_label_symbol is 2131296938 but
     * rc_symbol is 2131296940, two above, because rc_layout sorts between them.
     */
    public static final int rc_bar = 2131296930;
    public static final int rc_cost = 2131296931;
    public static final int rc_i1 = 2131296932;
    public static final int rc_i2 = 2131296933;
    public static final int rc_label_bar = 2131296934;
    public static final int rc_label_cost = 2131296935;
    public static final int rc_label_i1 = 2131296936;
    public static final int rc_label_i2 = 2131296937;
    public static final int rc_label_symbol = 2131296938;
    public static final int rc_layout = 2131296939;
    public static final int rc_symbol = 2131296940;
    /**
     * rd_close precedes rd_close_ms and rd_close_price, and rd_net_profit_loss precedes
     * rd_net_profit_loss_cum, giving ten contiguous values from 2131296941 to 2131296950.
     */
    public static final int rd_close = 2131296941;
    public static final int rd_close_ms = 2131296942;
    public static final int rd_close_price = 2131296943;
    public static final int rd_list = 2131296944;
    public static final int rd_net_profit_loss = 2131296945;
    public static final int rd_net_profit_loss_cum = 2131296946;
    public static final int rd_open = 2131296947;
    public static final int rd_open_ms = 2131296948;
    public static final int rd_open_price = 2131296949;
    public static final int rd_rn = 2131296950;
    public static final int rectangles = 2131296951;
    public static final int reverseSawtooth = 2131296952;
    public static final int right = 2131296953;
    public static final int rightToLeft = 2131296954;
    public static final int right_icon = 2131296955;
    public static final int right_side = 2131296956;
    public static final int rounded = 2131296957;
    /**
     * row_k equals 2131296958 + k for k from 0 to 4. row_index_key (2131296963) follows row_4
     * because 'i' sorts after '4'.
     */
    public static final int row_0 = 2131296958;
    public static final int row_1 = 2131296959;
    public static final int row_2 = 2131296960;
    public static final int row_3 = 2131296961;
    public static final int row_4 = 2131296962;
    public static final int row_index_key = 2131296963;
    /**
     * The rs_ rows reuse the eight pm_ suffixes in the same order, but rs_layout (2131296972) and
     * rs_mask (2131296981) split them, so the strides are label to long +9, long to short +9, and
     * short to total +8. As a result, matching pm_ and rs_ fields differ by 106 for the label and
     * long rows and by 107 for the short and total rows. For example, pm_short_assist is
     * 2131296875 and rs_short_assist is 2131296982.
     */
    public static final int rs_label_assist = 2131296964;
    public static final int rs_label_avg_profit_loss_ratio = 2131296965;
    public static final int rs_label_entry = 2131296966;
    public static final int rs_label_expect_value = 2131296967;
    public static final int rs_label_net_loss = 2131296968;
    public static final int rs_label_net_profit = 2131296969;
    public static final int rs_label_net_profit_loss = 2131296970;
    public static final int rs_label_win_ratio = 2131296971;
    public static final int rs_layout = 2131296972;
    public static final int rs_long_assist = 2131296973;
    public static final int rs_long_avg_profit_loss_ratio = 2131296974;
    public static final int rs_long_entry = 2131296975;
    public static final int rs_long_expect_value = 2131296976;
    public static final int rs_long_net_loss = 2131296977;
    public static final int rs_long_net_profit = 2131296978;
    public static final int rs_long_net_profit_loss = 2131296979;
    public static final int rs_long_win_ratio = 2131296980;
    public static final int rs_mask = 2131296981;
    public static final int rs_short_assist = 2131296982;
    public static final int rs_short_avg_profit_loss_ratio = 2131296983;
    public static final int rs_short_entry = 2131296984;
    public static final int rs_short_expect_value = 2131296985;
    public static final int rs_short_net_loss = 2131296986;
    public static final int rs_short_net_profit = 2131296987;
    public static final int rs_short_net_profit_loss = 2131296988;
    public static final int rs_short_win_ratio = 2131296989;
    public static final int rs_total_assist = 2131296990;
    public static final int rs_total_avg_profit_loss_ratio = 2131296991;
    public static final int rs_total_entry = 2131296992;
    public static final int rs_total_expect_value = 2131296993;
    public static final int rs_total_net_loss = 2131296994;
    public static final int rs_total_net_profit = 2131296995;
    public static final int rs_total_net_profit_loss = 2131296996;
    public static final int rs_total_win_ratio = 2131296997;
    /**
     * rsi1_ occupies 2131296998 through 2131297003 and rsi2_ occupies 2131297004 through
     * 2131297009, six apart by suffix. rsi_view follows at 2131297010. rsi1_ comes after the rs_
     * block because "rs_" sorts before "rsi".
     */
    public static final int rsi1_assist = 2131296998;
    public static final int rsi1_color = 2131296999;
    public static final int rsi1_layout = 2131297000;
    public static final int rsi1_period = 2131297001;
    public static final int rsi1_period_layout = 2131297002;
    public static final int rsi1_visible = 2131297003;
    public static final int rsi2_assist = 2131297004;
    public static final int rsi2_color = 2131297005;
    public static final int rsi2_layout = 2131297006;
    public static final int rsi2_period = 2131297007;
    public static final int rsi2_period_layout = 2131297008;
    public static final int rsi2_visible = 2131297009;
    public static final int rsi_view = 2131297010;
    /**
     * s_ sorts before save_ and sawtooth because '_' sorts before 'a', so these five fields
     * (2131297011 to 2131297015) come first among the names that start with s.
     */
    public static final int s_assist = 2131297011;
    public static final int s_last = 2131297012;
    public static final int s_layout = 2131297013;
    public static final int s_period = 2131297014;
    public static final int s_symbol = 2131297015;
    public static final int save_non_transition_alpha = 2131297016;
    public static final int save_overlay_view = 2131297017;
    public static final int sawtooth = 2131297018;
    public static final int sb_anchor = 2131297019;
    public static final int scale = 2131297020;
    public static final int screen = 2131297021;
    public static final int scroll = 2131297022;
    public static final int scrollIndicatorDown = 2131297023;
    public static final int scrollIndicatorUp = 2131297024;
    public static final int scrollView = 2131297025;
    public static final int scrollable = 2131297026;
    /**
     * sd_ holds seven contiguous fields, 2131297027 through 2131297033, with sd_text before
     * sd_text_layout and sd_ymd last.
     */
    public static final int sd_done = 2131297027;
    public static final int sd_group = 2131297028;
    public static final int sd_layout = 2131297029;
    public static final int sd_mask = 2131297030;
    public static final int sd_text = 2131297031;
    public static final int sd_text_layout = 2131297032;
    public static final int sd_ymd = 2131297033;
    public static final int search_badge = 2131297034;
    public static final int search_bar = 2131297035;
    public static final int search_button = 2131297036;
    public static final int search_close_btn = 2131297037;
    public static final int search_edit_frame = 2131297038;
    public static final int search_go_btn = 2131297039;
    public static final int search_mag_icon = 2131297040;
    public static final int search_plate = 2131297041;
    public static final int search_src_text = 2131297042;
    public static final int search_voice_btn = 2131297043;
    public static final int select_dialog_listview = 2131297044;
    public static final int selected = 2131297045;
    public static final int selection_type = 2131297046;
    /**
     * sell_bid sits at the start of the sell_ block, in the same place buy_ask holds in the buy_
     * block. This keeps the constant offset of 612 between each pair: 2131296435 + 612 =
     * 2131297047.
     */
    public static final int sell_bid = 2131297047;
    public static final int sell_cancel_assist = 2131297048;
    public static final int sell_cancel_one = 2131297049;
    public static final int sell_cancel_one_0 = 2131297050;
    public static final int sell_cancel_one_1 = 2131297051;
    public static final int sell_cancel_one_2 = 2131297052;
    public static final int sell_cancel_one_3 = 2131297053;
    public static final int sell_cancel_one_4 = 2131297054;
    public static final int sell_cancel_row = 2131297055;
    public static final int sell_cancel_row_0 = 2131297056;
    public static final int sell_cancel_row_1 = 2131297057;
    public static final int sell_cancel_row_2 = 2131297058;
    public static final int sell_cancel_row_3 = 2131297059;
    public static final int sell_cancel_row_4 = 2131297060;
    public static final int sell_clear = 2131297061;
    public static final int sell_contract = 2131297062;
    public static final int sell_contract_0 = 2131297063;
    public static final int sell_contract_1 = 2131297064;
    public static final int sell_contract_2 = 2131297065;
    public static final int sell_contract_3 = 2131297066;
    public static final int sell_contract_4 = 2131297067;
    public static final int sell_contract_assist = 2131297068;
    public static final int sell_deal_assist = 2131297069;
    public static final int setting_assist = 2131297070;
    public static final int setting_layout = 2131297071;
    public static final int setting_title = 2131297072;
    public static final int sh_dummy = 2131297073;
    public static final int sh_dummy_layout = 2131297074;
    public static final int sharedValueSet = 2131297075;
    public static final int sharedValueUnset = 2131297076;
    /**
     * short_clear (2131297077) comes before short_close (2131297078), matching how long_clear
     * precedes long_close. shortcut appears only after short_close_4 because '_' sorts before 'c'.
     */
    public static final int short_clear = 2131297077;
    public static final int short_close = 2131297078;
    public static final int short_close_0 = 2131297079;
    public static final int short_close_1 = 2131297080;
    public static final int short_close_2 = 2131297081;
    public static final int short_close_3 = 2131297082;
    public static final int short_close_4 = 2131297083;
    public static final int shortcut = 2131297084;
    public static final int showCustom = 2131297085;
    public static final int showHome = 2131297086;
    public static final int showTitle = 2131297087;
    public static final int sin = 2131297088;
    public static final int skipCollapsed = 2131297089;
    public static final int skipped = 2131297090;
    public static final int slide = 2131297091;
    /**
     * sm_wk equals 2131297091 + k for k from 1 to 7, so sm_w7 = 2131297098. Single-digit suffixes
     * stay in numeric order here because no two-digit suffix exists in this run.
     */
    public static final int sm_w1 = 2131297092;
    public static final int sm_w2 = 2131297093;
    public static final int sm_w3 = 2131297094;
    public static final int sm_w4 = 2131297095;
    public static final int sm_w5 = 2131297096;
    public static final int sm_w6 = 2131297097;
    public static final int sm_w7 = 2131297098;
    public static final int snackbar_action = 2131297099;
    public static final int snackbar_text = 2131297100;
    public static final int snap = 2131297101;
    public static final int snapMargins = 2131297102;
    public static final int south = 2131297103;
    /**
     * sp_mask, sp_text and sp_text_layout (2131297104 to 2131297106) precede spacer because '_'
     * sorts before 'a'.
     */
    public static final int sp_mask = 2131297104;
    public static final int sp_text = 2131297105;
    public static final int sp_text_layout = 2131297106;
    public static final int spacer = 2131297107;
    public static final int special_effects_controller_view_tag = 2131297108;
    public static final int spline = 2131297109;
    public static final int split_action_bar = 2131297110;
    public static final int spread = 2131297111;
    public static final int spread_inside = 2131297112;
    public static final int spring = 2131297113;
    public static final int square = 2131297114;
    public static final int src_atop = 2131297115;
    public static final int src_in = 2131297116;
    public static final int src_over = 2131297117;
    public static final int standard = 2131297118;
    public static final int start = 2131297119;
    public static final int startHorizontal = 2131297120;
    public static final int startToEnd = 2131297121;
    public static final int startVertical = 2131297122;
    public static final int staticLayout = 2131297123;
    public static final int staticPostLayout = 2131297124;
    public static final int stop = 2131297125;
    public static final int stretch = 2131297126;
    public static final int submenuarrow = 2131297127;
    public static final int submit_area = 2131297128;
    public static final int supportScrollUp = 2131297129;
    /**
     * sy_ holds 15 contiguous fields from 2131297130 to 2131297144. sy_done precedes sy_download
     * ('n' sorts before 'w'), and sy_text precedes sy_text_layout.
     */
    public static final int sy_alias = 2131297130;
    public static final int sy_assist = 2131297131;
    public static final int sy_dir = 2131297132;
    public static final int sy_done = 2131297133;
    public static final int sy_download = 2131297134;
    public static final int sy_group = 2131297135;
    public static final int sy_layout = 2131297136;
    public static final int sy_link = 2131297137;
    public static final int sy_list = 2131297138;
    public static final int sy_mask = 2131297139;
    public static final int sy_memo = 2131297140;
    public static final int sy_picker = 2131297141;
    public static final int sy_statue = 2131297142;
    public static final int sy_text = 2131297143;
    public static final int sy_text_layout = 2131297144;
    public static final int tabMode = 2131297145;
    /**
     * The tag_ fields run unbroken from 2131297146 to 2131297158. tag_on_receive_content_listener
     * precedes tag_on_receive_content_mime_types, and tag_unhandled_key_event_manager precedes
     * tag_unhandled_key_listeners, both by plain character order.
     */
    public static final int tag_accessibility_actions = 2131297146;
    public static final int tag_accessibility_clickable_spans = 2131297147;
    public static final int tag_accessibility_heading = 2131297148;
    public static final int tag_accessibility_pane_title = 2131297149;
    public static final int tag_on_apply_window_listener = 2131297150;
    public static final int tag_on_receive_content_listener = 2131297151;
    public static final int tag_on_receive_content_mime_types = 2131297152;
    public static final int tag_screen_reader_focusable = 2131297153;
    public static final int tag_state_description = 2131297154;
    public static final int tag_transition_group = 2131297155;
    public static final int tag_unhandled_key_event_manager = 2131297156;
    public static final int tag_unhandled_key_listeners = 2131297157;
    public static final int tag_window_insets_animation_callback = 2131297158;
    public static final int test_checkbox_android_button_tint = 2131297159;
    public static final int test_checkbox_app_button_tint = 2131297160;
    public static final int test_radiobutton_android_button_tint = 2131297161;
    public static final int test_radiobutton_app_button_tint = 2131297162;
    /**
     * text is 2131297163 and text2 is 2131297164. The uppercase-suffixed textEnd through textTop
     * come next, then text_input_ and finally textinput_, because digits sort before uppercase
     * letters, uppercase before '_', and '_' before lowercase.
     */
    public static final int text = 2131297163;
    public static final int text2 = 2131297164;
    public static final int textEnd = 2131297165;
    public static final int textSpacerNoButtons = 2131297166;
    public static final int textSpacerNoTitle = 2131297167;
    public static final int textStart = 2131297168;
    public static final int textTop = 2131297169;
    public static final int text_input_end_icon = 2131297170;
    public static final int text_input_error_icon = 2131297171;
    public static final int text_input_start_icon = 2131297172;
    public static final int textinput_counter = 2131297173;
    public static final int textinput_error = 2131297174;
    public static final int textinput_helper_text = 2131297175;
    public static final int textinput_placeholder = 2131297176;
    public static final int textinput_prefix_text = 2131297177;
    public static final int textinput_suffix_text = 2131297178;
    /**
     * tick_assist (2131297179) precedes tick_close (2131297180), and tick_close_k is 2131297181 +
     * k. tick_close_assist comes last at 2131297186, because 'a' sorts after the digits of the
     * numbered variants.
     */
    public static final int tick_assist = 2131297179;
    public static final int tick_close = 2131297180;
    public static final int tick_close_0 = 2131297181;
    public static final int tick_close_1 = 2131297182;
    public static final int tick_close_2 = 2131297183;
    public static final int tick_close_3 = 2131297184;
    public static final int tick_close_4 = 2131297185;
    public static final int tick_close_assist = 2131297186;
    public static final int time = 2131297187;
    public static final int title = 2131297188;
    public static final int titleDividerNoCustom = 2131297189;
    public static final int title_template = 2131297190;
    public static final int toggle = 2131297191;
    public static final int top = 2131297192;
    public static final int topPanel = 2131297193;
    public static final int touch_outside = 2131297194;
    public static final int tr_list = 2131297195;
    public static final int transitionToEnd = 2131297196;
    public static final int transitionToStart = 2131297197;
    public static final int transition_current_scene = 2131297198;
    public static final int transition_layout_save = 2131297199;
    public static final int transition_position = 2131297200;
    public static final int transition_scene_layoutid_cache = 2131297201;
    public static final int transition_transform = 2131297202;
    public static final int triangle = 2131297203;
    /**
     * ts1, ts3 and ts4 take consecutive values 2131297204 to 2131297206 despite the missing ts2.
     * The ts_ fields follow from ts_done at 2131297207 to ts_toggle at 2131297213.
     */
    public static final int ts1 = 2131297204;
    public static final int ts3 = 2131297205;
    public static final int ts4 = 2131297206;
    public static final int ts_done = 2131297207;
    public static final int ts_group = 2131297208;
    public static final int ts_layout = 2131297209;
    public static final int ts_mask = 2131297210;
    public static final int ts_text = 2131297211;
    public static final int ts_text_layout = 2131297212;
    public static final int ts_toggle = 2131297213;
    public static final int tv_prompt = 2131297214;
    public static final int unchecked = 2131297215;
    public static final int uniform = 2131297216;
    public static final int unlabeled = 2131297217;
    public static final int up = 2131297218;
    public static final int useLogo = 2131297219;
    public static final int vertical_only = 2131297220;
    public static final int view_beta_close = 2131297221;
    public static final int view_enjoy = 2131297222;
    public static final int view_first = 2131297223;
    public static final int view_menu = 2131297224;
    public static final int view_offset_helper = 2131297225;
    public static final int view_report_summary = 2131297226;
    public static final int view_summary = 2131297227;
    public static final int view_transition = 2131297228;
    public static final int view_tree_lifecycle_owner = 2131297229;
    public static final int view_tree_saved_state_registry_owner = 2131297230;
    public static final int view_tree_view_model_store_owner = 2131297231;
    public static final int view_wait = 2131297232;
    public static final int visible = 2131297233;
    public static final int visible_removing_fragment_view_tag = 2131297234;
    public static final int vm_icon = 2131297235;
    public static final int vm_list = 2131297236;
    public static final int vm_text = 2131297237;
    /**
     * vma1_ occupies 2131297238 through 2131297243 and vma2_ occupies 2131297244 through
     * 2131297249, each vma2_ field six above its vma1_ counterpart. vma_view follows at
     * 2131297250. vm_icon, vm_list and vm_text precede both families because '_' sorts before 'a'.
     */
    public static final int vma1_assist = 2131297238;
    public static final int vma1_color = 2131297239;
    public static final int vma1_layout = 2131297240;
    public static final int vma1_period = 2131297241;
    public static final int vma1_period_layout = 2131297242;
    public static final int vma1_visible = 2131297243;
    public static final int vma2_assist = 2131297244;
    public static final int vma2_color = 2131297245;
    public static final int vma2_layout = 2131297246;
    public static final int vma2_period = 2131297247;
    public static final int vma2_period_layout = 2131297248;
    public static final int vma2_visible = 2131297249;
    public static final int vma_view = 2131297250;
    public static final int vs_chart = 2131297251;
    public static final int wait_icon = 2131297252;
    public static final int wait_progress = 2131297253;
    public static final int wait_text = 2131297254;
    public static final int west = 2131297255;
    public static final int withText = 2131297256;
    public static final int withinBounds = 2131297257;
    /**
     * wr1_ (2131297258 to 2131297263) and wr2_ (2131297264 to 2131297269) follow the same
     * six-apart pattern, with wr_view at 2131297270. wrap sorts after wr_view because '_' sorts
     * before 'a'.
     */
    public static final int wr1_assist = 2131297258;
    public static final int wr1_color = 2131297259;
    public static final int wr1_layout = 2131297260;
    public static final int wr1_period = 2131297261;
    public static final int wr1_period_layout = 2131297262;
    public static final int wr1_visible = 2131297263;
    public static final int wr2_assist = 2131297264;
    public static final int wr2_color = 2131297265;
    public static final int wr2_layout = 2131297266;
    public static final int wr2_period = 2131297267;
    public static final int wr2_period_layout = 2131297268;
    public static final int wr2_visible = 2131297269;
    public static final int wr_view = 2131297270;
    public static final int wrap = 2131297271;
    public static final int wrap_content = 2131297272;
    public static final int wrap_content_constrained = 2131297273;
    public static final int x_left = 2131297274;
    public static final int x_right = 2131297275;
    /**
     * The last and largest value: 2131297276 = 2131296256 + 1020, which confirms 1021 fields.
     * Every value is positive and below Integer.MAX_VALUE (2147483647), with 16186371 values of
     * headroom, so none wraps into negative int range.
     */
    public static final int zero_corner_chip = 2131297276;
}
