package cn.fendedex.assistant.http.vo.model.game;

/**
 * The activity running for a game: its text, its kind and the page it links to.
 */
public class GetActivitiyByGameIdModel {
    private String activity_content;
    private String type_name;
    private String link;

    public String getActivity_content() {
        return activity_content;
    }

    public String getType_name() {
        return type_name;
    }

    public String getLink() {
        return link;
    }
}
