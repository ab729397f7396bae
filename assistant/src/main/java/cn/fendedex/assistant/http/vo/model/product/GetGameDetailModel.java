/*
 * Carries a game's detail data behind getters only; no field has a setter or constructor, so
 * outside this class the values can be written only by reflection or deserialization, and absent
 * ones read as null or false.
 */
package cn.fendedex.assistant.http.vo.model.product;

import java.io.Serializable;
import java.util.List;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;

/**
 * A game's detail tab: download link, pictures, ads and the games users also liked.
 */
public class GetGameDetailModel implements Serializable {

    private String download_url;
    /**
     * Both flags stay false when the value is never set.
     */
    private boolean can_subscribe;
    private boolean can_take_account;
    private List<String> image_list;
    private List<BannerByTagModel> ad;
    private List<UserLikes> guess_user_like;

    public String getDownload_url() {
        return download_url;
    }

    public boolean isCan_subscribe() {
        return can_subscribe;
    }

    public boolean isCan_take_account() {
        return can_take_account;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public List<BannerByTagModel> getAd() {
        return ad;
    }

    public List<UserLikes> getGuess_user_like() {
        return guess_user_like;
    }

    /**
     * One suggested game; it implements Serializable on its own, as the outer class does.
     */
    public static class UserLikes implements Serializable {
        private String game_id;
        private String game_name;
        private String game_pic;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_pic() {
            return game_pic;
        }
    }
}
