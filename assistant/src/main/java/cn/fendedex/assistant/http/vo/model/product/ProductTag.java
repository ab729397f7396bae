/*
 * Holds a tag, its description, a URL and that URL's description as public fields.
 */
package cn.fendedex.assistant.http.vo.model.product;

public class ProductTag {
    public String tag;
    public String desc;
    public String url;
    public String url_desc;
}
