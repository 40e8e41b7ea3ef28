// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.adtype.paster.api;

import java.util.List;

/** The material of a paster ad that the host draws. */
public class UMNPasterMaterial {
    public String mTitle, mAdSource, mIconImageUrl, mAdFrom, mAdType, mDescriptionText, mVideoUrl, mMainImageUrl;
    public float mStarRating;
    public int mVideoDuration, mNativeInteractionType, mAdsBidPrice;
    public List<String> mImageUrlList;
    public String materialType;
    public DownloadAppinfo downloadAppinfo;

    public interface DownloadAppinfo {
        String getAppName();
        String getAppPublisher();
        long getAppSize();
        String getAppVersionName();
        String getFunctionUrl();
        String getPermissionUrl();
        String getPrivacyAgreementUrl();
    }

    public void setTitle(String s) { mTitle = s; }
    public void setAdSource(String s) { mAdSource = s; }
    public void setIconImageUrl(String s) { mIconImageUrl = s; }
    public void setAdFrom(String s) { mAdFrom = s; }
    public void setAdType(String s) { mAdType = s; }
    public void setStarRating(float f) { mStarRating = f; }
    public void setDescriptionText(String s) { mDescriptionText = s; }
    public void setVideoDuration(int ms) { mVideoDuration = ms; }
    public void setVideoUrl(String s) { mVideoUrl = s; }
    public void setNativeInteractionType(int t) { mNativeInteractionType = t; }
    public void setMainImageUrl(String s) { mMainImageUrl = s; }
    public void setImageUrlList(List<String> l) { mImageUrlList = l; }
    public void setAdsBidPrice(int p) { mAdsBidPrice = p; }
}
