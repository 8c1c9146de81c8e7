// Stand-in for the app's backend: what the app asks at start (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The splash ad of the school (SPLASHAD), its image (/files/NAME.png, a plain coloured picture),
 * the grey-mode flag (GrayThemeDisplay), the install report (InstallInfo) and the addresses of the
 * agreement pages (URL_ALL_MANUAL). A banner tapped (BannerClick) and a video played
 * (PlayVideoUrl/&lt;post id&gt;) are taken with an empty success. The partner bank's coupon for a
 * card bound (PFCoupon) runs only in the bank's campaign, which the stand-in has not: refused, so
 * the home goes on to its own ad.
 */
public class StartPart implements Part {

    @Override
    public void register(Routes routes) {
        routes.on("/SPLASHAD", this::splashAd)
                .on("/files", this::file)
                .on("/GrayThemeDisplay", call -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("silence", call.state().grayMode());
                    return o;
                })
                .on("/URL_ALL_MANUAL", this::manuals)
                .on("/InstallInfo", call -> {
                    call.state().addInstall(call.params());
                    return new JsonObject();
                })
                // what the app reports and reads nothing back from: a banner tapped, a video played
                .on("/BannerClick", call -> null)
                .on("/PlayVideoUrl", call -> null)
                .on("/PFCoupon", call -> {
                    call.need("user_id");
                    throw Reply.fail("暂无银行卡优惠活动");
                });
    }

    /** {"list":[{adImageUrl, showTime, canClose, title, countConfig}]}, empty without an ad. */
    private Object splashAd(Call call) throws Reply.ApiError {
        call.need("schoolId");
        JsonArray list = new JsonArray();
        State.Ad ad = call.state().splashAd();
        if (ad != null) {
            JsonObject o = new JsonObject();
            o.addProperty("adImageUrl", call.state().fileUrl(ad.image));
            o.addProperty("showTime", ad.showTime);
            o.addProperty("canClose", ad.canClose);
            o.addProperty("title", ad.title);
            o.add("countConfig", new JsonArray());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The pages of the agreements and explanations the app links to (ManualWrapperBean): {name, url} each. */
    private Object manuals(Call call) {
        JsonObject data = new JsonObject();
        for (String name : MANUALS) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("url", call.state().fileUrl(name + ".html"));
            data.add(name, o);
        }
        return data;
    }

    private static final String[] MANUALS = {"app", "cloudAgreement", "earthAgreement", "userAgreeement", "earthCloudExplain",
            "drawExplain", "pointExplain", "couponExplain", "seckill", "templeManage", "snsAgreement", "earthAgreementSnacks"};

    /** A PNG whose colour comes from its name, so each picture is told apart. */
    private Object file(Call call) throws Reply.ApiError {
        String name = call.arg(0);
        if (name == null || !name.endsWith(".png")) throw Reply.fail(404, "no such file");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw Reply.fail(500, e.toString());
        }
        return Reply.raw("image/png", out.toByteArray());
    }
}
