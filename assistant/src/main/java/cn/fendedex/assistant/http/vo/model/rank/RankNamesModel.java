package cn.fendedex.assistant.http.vo.model.rank;

import java.util.List;

/**
 * The rankings there are, one tab each.
 */
public class RankNamesModel {

    public List<RankName> rank_list;

    public static class RankName {
        public int id;
        public String title;
    }
}
