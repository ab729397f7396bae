/*
 * One game entry with subscription details; its count and date are plain Strings, and image_list
 * stays null until assigned.
 */
package cn.fendedex.assistant.http.vo.model.game;

public class SubscribeGame {
    public String game_id;
    public String game_name;
    public String package_code;
    public String game_pic;
    public String download_url;
    public String subscribe_count;
    public boolean is_subscribed;
    public String subscribe_desc;
    public String bottom_txt;
    public String[] image_list;
    public String first_publish_date;
}
