package cn.fendedex.assistant.http.base;

import java.io.Serializable;

/**
 * Root of the reply models that the server's "data" is parsed into.
 */
public class BaseModel implements Serializable {
}
