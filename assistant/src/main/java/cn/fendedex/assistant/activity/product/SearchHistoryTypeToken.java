package cn.fendedex.assistant.activity.product;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * The type of the stored server search history: a list of keywords, newest first.
 */
class SearchHistoryTypeToken extends TypeToken<LinkedList<String>> {

    SearchHistoryTypeToken(SearchServerFragment fragment) {
    }
}
