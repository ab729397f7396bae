package cn.fendedex.assistant.http.vo.model.game;

import java.util.List;

/**
 * The first letters of the games of a position (channel); null until assigned.
 */
public class GetAlphabetModel {

    public List<String> alphabets;
}
