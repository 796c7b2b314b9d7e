/*
 * Holds one parsed server reply for the app. Gson maps each JSON key named in a @SerializedName
 * annotation onto the private field beside it, and the rest of the program reads the values back
 * through plain getters. The fields fall into a few kinds: status, message and token text; nested
 * models for dialogs, balances and ads; lists of grid, menu, home and slider entries; lists of
 * string identifiers; and a long run of switches, counts and URLs, all carried as String. No
 * method here validates, parses or converts anything, and no accessor depends on another, so there
 * is no call order to keep. A key missing from the JSON leaves its field null, and a key not
 * declared here is ignored on the way in.
 */
package app.garvoro.earnings.highrewards.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole reply can be written out with Java serialization. That only
 * works when every non-null nested model and list element reachable from it is also serializable;
 * otherwise writing throws NotSerializableException. The class declares no constructor, so Gson
 * and callers get the implicit no-argument one, and every field starts null.
 */
public class C_MainResponsModel implements Serializable {
    @SerializedName("bottomGrid")
    @Expose
    private List<C_BottomGridModel> bottomGrid;
    @SerializedName("homeDataList")
    private List<C_HomeDataListItemModel> homeDataList;
    @SerializedName("sideMenuList")
    private List<C_MenuListItemModel> sideMenuList;
    @SerializedName("bottomGridTitle")
    @Expose
    private String bottomGridTitle;
    /**
     * Nested JSON object decoded into its own model. When the key is absent the field is null, so
     * code reading balance values through it has to check for null first.
     */
    @SerializedName("taskBalance")
    private C_TaskBalanceModel taskBalance;
    @SerializedName("message")
    private String message;
    /**
     * Status arrives as text, and nothing here compares it to an expected value, so any success
     * test is applied by the code that reads it.
     */
    @SerializedName("status")
    private String status;
    /**
     * Token text is stored as received; this object does not change it after decoding.
     */
    @SerializedName("userToken")
    private String userToken;
    /**
     * These four slider lists share the C_HomeSliderModel element type, so one renderer can serve
     * all of them. Each is decoded independently, so any one may be null while the others are
     * filled.
     */
    @SerializedName("scanAndPaySlider")
    private List<C_HomeSliderModel> scanAndPaySlider;
    @SerializedName("loginSlider")
    private List<C_HomeSliderModel> loginSlider;
    @SerializedName("loginSliderWhatsApp")
    private List<C_HomeSliderModel> loginSliderWhatsApp;
    @SerializedName("homeSlider")
    private List<C_HomeSliderModel> homeSlider;
    /**
     * Like every is and isShow field in this class, this switch is a String rather than a boolean.
     * Gson stores the JSON value as text, so a JSON true becomes "true", and a reader must compare
     * strings; an absent key yields null.
     */
    @SerializedName("isBackAdsInterstitial")
    private String isBackAdsInterstitial;
    @SerializedName("isTaskVisible")
    private String isTaskVisible;
    /**
     * Numeric-looking values such as this one are stored as text. Turning them into numbers needs
     * an explicit parse, which fails on null or non-numeric text.
     */
    @SerializedName("pointValue")
    private String pointValue;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("homeDialog")
    private C_HomeDialogModel homeDialog;
    @SerializedName("pid")
    private String pid;
    @SerializedName("appPrizeTargetCountryLocale")
    private String appPrizeTargetCountryLocale;
    @SerializedName("isAppLovinAdShow")
    private String isAppLovinAdShow;
    @SerializedName("isShowAppPrize")
    private String isShowAppPrize;
    /**
     * Span count kept as text: a value of "3" must be parsed to the int 3 before it can size a
     * grid, and null cannot be parsed at all.
     */
    @SerializedName("bottomGridSpan")
    private String bottomGridSpan;
    @SerializedName("bottomGridDesc")
    private String bottomGridDesc;
    @SerializedName("isShowPubScale")
    private String isShowPubScale;
    @SerializedName("celebrationLottieUrl")
    private String celebrationLottieUrl;
    @SerializedName("offerToroAppId")
    private String offerToroAppId;
    @SerializedName("isShowOfferToro")
    private String isShowOfferToro;
    @SerializedName("isShowSurvey")
    private String isShowSurvey;
    /**
     * The JSON key uses an underscore, and the field and its accessors keep that exact spelling.
     * Renaming the field leaves the key unchanged, but changing the annotation value changes which
     * key is read.
     */
    @SerializedName("offer_id")
    private String offer_id;
    @SerializedName("isShowAppluck")
    private String isShowAppluck;
    @SerializedName("isScanAndPayShow")
    private String isScanAndPayShow;
    @SerializedName("isShowWhatsAppAuth")
    private String isShowWhatsAppAuth;
    @SerializedName("isShowEverytime")
    private String isShowEverytime;
    @SerializedName("isShowWelcomeBonusPopup")
    private String isShowWelcomeBonusPopup;
    @SerializedName("isShowHotOffers")
    private String isShowHotOffers;
    /**
     * Screen-number values come as text and sit beside their show switches. Nothing in this model
     * ties a switch to its number, so each is read on its own.
     */
    @SerializedName("hotOffersScreenNo")
    private String hotOffersScreenNo;
    @SerializedName("isShowLoginImage")
    private String isShowLoginImage;
    @SerializedName("isTaskVisibleScreenNo")
    private String isTaskVisibleScreenNo;
    @SerializedName("isShowGiveawayCode")
    private String isShowGiveawayCode;
    @SerializedName("exitDialog")
    private C_ExitDialogModel exitDialog;
    @SerializedName("isShowNativeAdsOnAppExit")
    private String isShowNativeAdsOnAppExit;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("appUrl")
    private String appUrl;
    @SerializedName("updateMessage")
    private String updateMessage;
    @SerializedName("privacypolicyUrl")
    private String privacypolicyUrl;
    @SerializedName("conditionUrl")
    private String conditionUrl;
    /**
     * The update-related values (version, URL, message and force switch) are separate strings;
     * this model holds the text and performs no version comparison.
     */
    @SerializedName("isForceUpdate")
    private String isForceUpdate;
    @SerializedName("isShowAdjump")
    private String isShowAdjump;
    @SerializedName("isShowAdjoeLeaderboardIcon")
    private String isShowAdjoeLeaderboardIcon;
    @SerializedName("adjoeKeyHash")
    private String adjoeKeyHash;


    @SerializedName("adFailUrl")
    private String adFailUrl;
    @SerializedName("withdrawLottie")
    private String withdrawLottie;
    @SerializedName("isShowFooterTaskIcon")
    private String isShowFooterTaskIcon;
    @SerializedName("footerImage")
    private String footerImage;
    @SerializedName("footerTaskIcon")
    private String footerTaskIcon;
    /**
     * Gson key matching is exact and case-sensitive, so this key must appear in the JSON with a
     * leading capital O. The field name mirrors that casing.
     */
    @SerializedName("OfferToroSecretKey")
    private String OfferToroSecretKey;
    @SerializedName("giveawayCode")
    private String giveawayCode;
    @SerializedName("termsConditionUrl")
    private String termsConditionUrl;
    @SerializedName("earningPoint")
    private String earningPoint;
    /**
     * Each lovin value is a JSON array of strings decoded into a List<String>, and Gson supplies
     * an ArrayList by default. An empty array gives a list of size zero, so a caller reading
     * get(0) must check the size as well as null.
     */
    @SerializedName("lovinInterstitialID")
    private List<String> lovinInterstitialID;
    @SerializedName("lovinBannerID")
    private List<String> lovinBannerID;
    @SerializedName("lovinNativeID")
    private List<String> lovinNativeID;
    @SerializedName("lovinAppOpenID")
    private List<String> lovinAppOpenID;
    @SerializedName("lovinRewardID")
    private List<String> lovinRewardID;
    @SerializedName("rewardLabel")
    private String rewardLabel;
    @SerializedName("nextWithdrawAmount")
    private String nextWithdrawAmount;
    /**
     * Carried as text like earningPoint; the two are independent keys, and nothing here derives
     * one from the other.
     */
    @SerializedName("fakeEarningPoint")
    private String fakeEarningPoint;

    @SerializedName("welcomeBonus")
    private String welcomeBonus;
    /**
     * These three keys start with a capital letter in the JSON. The fields copy that casing, and
     * the annotations state each key explicitly.
     */
    @SerializedName("DefaultAppluckID")
    private String DefaultAppluckID;
    @SerializedName("IncentiveAppluckID")
    private String IncentiveAppluckID;
    @SerializedName("InterAppluckID")
    private String InterAppluckID;
    /**
     * Gson maps by key rather than by declaration order, so where a field sits among the others
     * has no effect on decoding.
     */
    @SerializedName("topAds")
    private C_TopAdsModel topAds;

    /**
     * Accessors in this class hand back the stored reference itself, and nested models and lists
     * are not copied, so changing what a getter returns also changes this object's state.
     */
    public C_TopAdsModel getTopAds() {
        return topAds;
    }

    public void setTopAds(C_TopAdsModel topAds) {
        this.topAds = topAds;
    }

    public String getInterAppluckID() {
        return InterAppluckID;
    }
    public String getWelcomeBonus() {
        return welcomeBonus;
    }

    public void setWelcomeBonus(String welcomeBonus) {
        this.welcomeBonus = welcomeBonus;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left refers to the field and no this qualifier is needed.
     */
    public void setInterAppluckID(String interAppluckID) {
        InterAppluckID = interAppluckID;
    }

    public String getDefaultAppluckID() {
        return DefaultAppluckID;
    }

    public void setDefaultAppluckID(String defaultAppluckID) {
        DefaultAppluckID = defaultAppluckID;
    }

    public String getIncentiveAppluckID() {
        return IncentiveAppluckID;
    }

    public void setIncentiveAppluckID(String incentiveAppluckID) {
        IncentiveAppluckID = incentiveAppluckID;
    }
    
    /**
     * Returns the raw text of fakeEarningPoint. It is not rounded, parsed or compared with
     * earningPoint here.
     */
    public String getFakeEarningPoint() {
        return fakeEarningPoint;
    }

    public void setFakeEarningPoint(String fakeEarningPoint) {
        this.fakeEarningPoint = fakeEarningPoint;
    }




    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public void setNextWithdrawAmount(String nextWithdrawAmount) {
        this.nextWithdrawAmount = nextWithdrawAmount;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public void setRewardLabel(String rewardLabel) {
        this.rewardLabel = rewardLabel;
    }

    /**
     * The accessor comes before its field's declaration just below. Java allows members in any
     * order, and Gson reaches the field through reflection whatever its position.
     */
    public List<String> getLovinSmallNativeID() {
        return lovinSmallNativeID;
    }

    public void setLovinSmallNativeID(List<String> lovinSmallNativeID) {
        this.lovinSmallNativeID = lovinSmallNativeID;
    }

    /**
     * This key is decoded exactly like the other lovin lists, even though it is declared among the
     * accessors.
     */
    @SerializedName("lovinSmallNativeID")
    private List<String> lovinSmallNativeID;
    public List<String> getLovinRewardID() {
        return lovinRewardID;
    }

    public void setLovinRewardID(List<String> lovinRewardID) {
        this.lovinRewardID = lovinRewardID;
    }

    /**
     * Returns the list Gson built. With three entries, for example, a caller can use any index
     * from zero to two, and index three throws IndexOutOfBoundsException.
     */
    public List<String> getLovinInterstitialID() {
        return lovinInterstitialID;
    }

    public void setLovinInterstitialID(List<String> lovinInterstitialID) {
        this.lovinInterstitialID = lovinInterstitialID;
    }

    public List<String> getLovinBannerID() {
        return lovinBannerID;
    }

    public void setLovinBannerID(List<String> lovinBannerID) {
        this.lovinBannerID = lovinBannerID;
    }

    public List<String> getLovinNativeID() {
        return lovinNativeID;
    }

    public void setLovinNativeID(List<String> lovinNativeID) {
        this.lovinNativeID = lovinNativeID;
    }

    public List<String> getLovinAppOpenID() {
        return lovinAppOpenID;
    }

    public void setLovinAppOpenID(List<String> lovinAppOpenID) {
        this.lovinAppOpenID = lovinAppOpenID;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public String getTermsConditionUrl() {
        return termsConditionUrl;
    }

    public void setTermsConditionUrl(String termsConditionUrl) {
        this.termsConditionUrl = termsConditionUrl;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public void setGiveawayCode(String giveawayCode) {
        this.giveawayCode = giveawayCode;
    }

    /**
     * Returns the value of the capitalised OfferToroSecretKey key exactly as decoded, or null if
     * the reply omitted it.
     */
    public String getOfferToroSecretKey() {
        return OfferToroSecretKey;
    }

    /**
     * The parameter and field again differ only in the case of their first letter, as with the
     * other capitalised keys.
     */
    public void setOfferToroSecretKey(String offerToroSecretKey) {
        OfferToroSecretKey = offerToroSecretKey;
    }

    public String getIsShowFooterTaskIcon() {
        return isShowFooterTaskIcon;
    }

    public void setIsShowFooterTaskIcon(String isShowFooterTaskIcon) {
        this.isShowFooterTaskIcon = isShowFooterTaskIcon;
    }

    public String getFooterTaskIcon() {
        return footerTaskIcon;
    }

    public void setFooterTaskIcon(String footerTaskIcon) {
        this.footerTaskIcon = footerTaskIcon;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public void setFooterImage(String footerImage) {
        this.footerImage = footerImage;
    }

    public String getWithdrawLottie() {
        return withdrawLottie;
    }

    public void setWithdrawLottie(String withdrawLottie) {
        this.withdrawLottie = withdrawLottie;
    }


    public String getAdFailUrl() {
        return adFailUrl;
    }

    public void setAdFailUrl(String adFailUrl) {
        this.adFailUrl = adFailUrl;
    }

    public String getAdjoeKeyHash() {
        return adjoeKeyHash;
    }

    public void setAdjoeKeyHash(String adjoeKeyHash) {
        this.adjoeKeyHash = adjoeKeyHash;
    }

    public String getIsShowAdjoeLeaderboardIcon() {
        return isShowAdjoeLeaderboardIcon;
    }

    public void setIsShowAdjoeLeaderboardIcon(String isShowAdjoeLeaderboardIcon) {
        this.isShowAdjoeLeaderboardIcon = isShowAdjoeLeaderboardIcon;
    }

    public String getIsShowAdjump() {
        return isShowAdjump;
    }

    public void setIsShowAdjump(String isShowAdjump) {
        this.isShowAdjump = isShowAdjump;
    }



    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getPrivacypolicyUrl() {
        return privacypolicyUrl;
    }

    public void setPrivacypolicyUrl(String privacypolicyUrl) {
        this.privacypolicyUrl = privacypolicyUrl;
    }
    public String getConditionUrl() {
        return conditionUrl;
    }

    public void setConditionUrl(String conditionUrl) {
        this.conditionUrl = conditionUrl;
    }

    /**
     * Returns the force-update switch as text. Callers must compare it as a string, and null means
     * the reply had no such key.
     */
    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public C_ExitDialogModel getExitDialog() {
        return exitDialog;
    }

    public void setExitDialog(C_ExitDialogModel exitDialog) {
        this.exitDialog = exitDialog;
    }

    public String getIsShowNativeAdsOnAppExit() {
        return isShowNativeAdsOnAppExit;
    }

    public void setIsShowNativeAdsOnAppExit(String isShowNativeAdsOnAppExit) {
        this.isShowNativeAdsOnAppExit = isShowNativeAdsOnAppExit;
    }

    public String getIsShowGiveawayCode() {
        return isShowGiveawayCode;
    }

    public void setIsShowGiveawayCode(String isShowGiveawayCode) {
        this.isShowGiveawayCode = isShowGiveawayCode;
    }

    public String getIsTaskVisibleScreenNo() {
        return isTaskVisibleScreenNo;
    }
    public void setIsTaskVisibleScreenNo(String isTaskVisibleScreenNo) {
        this.isTaskVisibleScreenNo = isTaskVisibleScreenNo;
    }


    public String getIsShowLoginImage() {
        return isShowLoginImage;
    }

    public void setIsShowLoginImage(String isShowLoginImage) {
        this.isShowLoginImage = isShowLoginImage;
    }

    public String getHotOffersScreenNo() {
        return hotOffersScreenNo;
    }

    public void setHotOffersScreenNo(String hotOffersScreenNo) {
        this.hotOffersScreenNo = hotOffersScreenNo;
    }

    public String getIsShowHotOffers() {
        return isShowHotOffers;
    }
    public void setIsShowHotOffers(String isShowHotOffers) {
        this.isShowHotOffers = isShowHotOffers;
    }

    public String getIsShowWhatsAppAuth() {
        return isShowWhatsAppAuth;
    }

    public void setIsShowWhatsAppAuth(String isShowWhatsAppAuth) {
        this.isShowWhatsAppAuth = isShowWhatsAppAuth;
    }
    public String getIsShowWelcomeBonusPopup() {
        return isShowWelcomeBonusPopup;
    }

    public void setIsShowWelcomeBonusPopup(String isShowWelcomeBonusPopup) {
        this.isShowWelcomeBonusPopup = isShowWelcomeBonusPopup;
    }
    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public void setIsShowEverytime(String isShowEverytime) {
        this.isShowEverytime = isShowEverytime;
    }

    public String getIsScanAndPayShow() {
        return isScanAndPayShow;
    }

    public void setIsScanAndPayShow(String isScanAndPayShow) {
        this.isScanAndPayShow = isScanAndPayShow;
    }

    public String getIsShowAppluck() {
        return isShowAppluck;
    }

    public void setIsShowAppluck(String isShowAppluck) {
        this.isShowAppluck = isShowAppluck;
    }

    /**
     * The accessor name keeps the underscore of the JSON key, so it breaks the camel-case pattern
     * of its neighbours.
     */
    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getIsShowSurvey() {
        return isShowSurvey;
    }

    public void setIsShowSurvey(String isShowSurvey) {
        this.isShowSurvey = isShowSurvey;
    }

    public String getIsShowOfferToro() {
        return isShowOfferToro;
    }

    public void setIsShowOfferToro(String isShowOfferToro) {
        this.isShowOfferToro = isShowOfferToro;
    }

    public String getOfferToroAppId() {
        return offerToroAppId;
    }

    public void setOfferToroAppId(String offerToroAppId) {
        this.offerToroAppId = offerToroAppId;
    }

    public String getCelebrationLottieUrl() {
        return celebrationLottieUrl;
    }

    public void setCelebrationLottieUrl(String celebrationLottieUrl) {
        this.celebrationLottieUrl = celebrationLottieUrl;
    }

    public String getIsShowPubScale() {
        return isShowPubScale;
    }

    public void setIsShowPubScale(String isShowPubScale) {
        this.isShowPubScale = isShowPubScale;
    }
    public String getBottomGridDesc() {
        return bottomGridDesc;
    }

    public void setBottomGridDesc(String bottomGridDesc) {
        this.bottomGridDesc = bottomGridDesc;
    }

    /**
     * Returns the span as unparsed text; see the field for why it must be parsed before use.
     */
    public String getBottomGridSpan() {
        return bottomGridSpan;
    }

    public void setBottomGridSpan(String bottomGridSpan) {
        this.bottomGridSpan = bottomGridSpan;
    }



    public String getIsShowAppPrize() {
        return isShowAppPrize;
    }

    public void setIsShowAppPrize(String isShowAppPrize) {
        this.isShowAppPrize = isShowAppPrize;
    }

    public String getAppPrizeTargetCountryLocale() {
        return appPrizeTargetCountryLocale;
    }

    public void setAppPrizeTargetCountryLocale(String appPrizeTargetCountryLocale) {
        this.appPrizeTargetCountryLocale = appPrizeTargetCountryLocale;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public C_HomeDialogModel getHomeDialog() {
        return homeDialog;
    }

    public void setHomeDialog(C_HomeDialogModel homeDialog) {
        this.homeDialog = homeDialog;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public String getIsTaskVisible() {
        return isTaskVisible;
    }

    public void setIsTaskVisible(String isTaskVisible) {
        this.isTaskVisible = isTaskVisible;
    }

    public String getIsAppLovinAdShow() {
        return isAppLovinAdShow;
    }

    public void setIsAppLovinAdShow(String isAppLovinAdShow) {
        this.isAppLovinAdShow = isAppLovinAdShow;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getIsBackAdsInterstitial() {
        return isBackAdsInterstitial;
    }

    public void setIsBackAdsInterstitial(String isBackAdsInterstitial) {
        this.isBackAdsInterstitial = isBackAdsInterstitial;
    }
    

    public String getBottomGridTitle() {
        return bottomGridTitle;
    }

    public void setBottomGridTitle(String bottomGridTitle) {
        this.bottomGridTitle = bottomGridTitle;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public List<C_BottomGridModel> getBottomGrid() {
        return bottomGrid;
    }

    public void setBottomGrid(List<C_BottomGridModel> bottomGrid) {
        this.bottomGrid = bottomGrid;
    }



    public List<C_HomeDataListItemModel> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<C_HomeDataListItemModel> homeDataList) {
        this.homeDataList = homeDataList;
    }

    public List<C_HomeSliderModel> getLoginSliderWhatsApp() {
        return loginSliderWhatsApp;
    }

    public void setLoginSliderWhatsApp(List<C_HomeSliderModel> loginSliderWhatsApp) {
        this.loginSliderWhatsApp = loginSliderWhatsApp;
    }

    /**
     * Overwrites the decoded message; later reads through getMessage see the new text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public List<C_MenuListItemModel> getSideMenuList() {
        return sideMenuList;
    }

    public void setSideMenuList(List<C_MenuListItemModel> sideMenuList) {
        this.sideMenuList = sideMenuList;
    }

    public C_TaskBalanceModel getTaskBalance() {
        return taskBalance;
    }

    public void setTaskBalance(C_TaskBalanceModel taskBalance) {
        this.taskBalance = taskBalance;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }


    public List<C_HomeSliderModel> getScanAndPaySlider() {
        return scanAndPaySlider;
    }

    public void setScanAndPaySlider(List<C_HomeSliderModel> scanAndPaySlider) {
        this.scanAndPaySlider = scanAndPaySlider;
    }

    public List<C_HomeSliderModel> getLoginSlider() {
        return loginSlider;
    }

    public void setLoginSlider(List<C_HomeSliderModel> loginSlider) {
        this.loginSlider = loginSlider;
    }

    public List<C_HomeSliderModel> getHomeSlider() {
        return homeSlider;
    }

    public void setHomeSlider(List<C_HomeSliderModel> homeSlider) {
        this.homeSlider = homeSlider;
    }


    /**
     * Returns null when the reply has no isShowAccountDeleteOption key. A null check, or an equals
     * call on a constant string, avoids a NullPointerException.
     */
    public String getIsShowAccountDeleteOption() {
        return isShowAccountDeleteOption;
    }

    public void setIsShowAccountDeleteOption(String isShowAccountDeleteOption) {
        this.isShowAccountDeleteOption = isShowAccountDeleteOption;
    }

    public String getIsPlayStoreLive() {
        return isPlayStoreLive;
    }

    public void setIsPlayStoreLive(String isPlayStoreLive) {
        this.isPlayStoreLive = isPlayStoreLive;
    }


    /**
     * The fields from here on are declared after many of their accessors; their keys decode the
     * same way as the ones above.
     */
    @SerializedName("isPlayStoreLive")
    private String isPlayStoreLive;

    @SerializedName("apkUrl")
    private String apkUrl;
    /**
     * privacyPolicy is a separate key from privacypolicyUrl declared earlier. Both are kept, and
     * neither falls back to the other when missing.
     */
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("instagramUrl")
    private String instagramUrl;
    @SerializedName("youtubeUrl")
    private String youtubeUrl;
    @SerializedName("telegramUrl")
    private String telegramUrl;
    @SerializedName("isShowAccountDeleteOption")
    private String isShowAccountDeleteOption;

    /**
     * The home bottom-sheet switch and the home note are both plain text and are decoded
     * independently.
     */
    @SerializedName("isShowHomeBottomSheet")
    private String isShowHomeBottomSheet;

    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("isShowPlaytimeIcon")
    private String isShowPlaytimeIcon;
    @SerializedName("isShowPlaytimeSDK")
    private String isShowPlaytimeSDK;
    @SerializedName("imageAdjoeIcon")
    private String imageAdjoeIcon;
    @SerializedName("poweredByScanAndImage")
    private String poweredByScanAndImage;
    /**
     * URL text is stored unchanged; the model does not check that it is well formed.
     */
    @SerializedName("packageInstallTrackingUrl")
    private String packageInstallTrackingUrl;

    public String getIsShowPlaytimeIcon() {
        return isShowPlaytimeIcon;
    }

    public void setIsShowPlaytimeIcon(String isShowPlaytimeIcon) {
        this.isShowPlaytimeIcon = isShowPlaytimeIcon;
    }

    public String getIsShowPlaytimeSDK() {
        return isShowPlaytimeSDK;
    }

    public void setIsShowPlaytimeSDK(String isShowPlaytimeSDK) {
        this.isShowPlaytimeSDK = isShowPlaytimeSDK;
    }

    public String getImageAdjoeIcon() {
        return imageAdjoeIcon;
    }

    public void setImageAdjoeIcon(String imageAdjoeIcon) {
        this.imageAdjoeIcon = imageAdjoeIcon;
    }

    public String getPoweredByScanAndImage() {
        return poweredByScanAndImage;
    }

    public void setPoweredByScanAndImage(String poweredByScanAndImage) {
        this.poweredByScanAndImage = poweredByScanAndImage;
    }

    public String getPackageInstallTrackingUrl() {
        return packageInstallTrackingUrl;
    }

    public void setPackageInstallTrackingUrl(String packageInstallTrackingUrl) {
        this.packageInstallTrackingUrl = packageInstallTrackingUrl;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public String getIsShowHomeBottomSheet() {
        return isShowHomeBottomSheet;
    }

    public void setIsShowHomeBottomSheet(String isShowHomeBottomSheet) {
        this.isShowHomeBottomSheet = isShowHomeBottomSheet;
    }


    public String getTelegramUrl() {
        return telegramUrl;
    }

    public void setTelegramUrl(String telegramUrl) {
        this.telegramUrl = telegramUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }



    /**
     * Returns the privacyPolicy key, not privacypolicyUrl; the two getters read different fields.
     */
    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }


    /**
     * Returns the apkUrl text, which is distinct from appUrl.
     */
    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
