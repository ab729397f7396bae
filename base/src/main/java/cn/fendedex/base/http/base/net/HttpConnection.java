/*
 * Sends a POST with a byte body over HttpURLConnection and reads the whole reply into memory,
 * gunzipping it when the Content-Encoding header mentions gzip. A missing network returns null. A
 * socket timeout shows a rate-limited toast and throws AssistantException. Any other failure is
 * logged and returns the result read so far, which is usually null. responseCode is per-instance
 * state set during a call, and lastConnTime is static state shared by every instance. The
 * remaining static helpers format hex, copy streams and parse chunked transfer framing.
 */
package cn.fendedex.base.http.base.net;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.exception.AssistantException;
import cn.fendedex.base.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnection {
	private static final String CLASS_NAME = HttpConnection.class
			.getSimpleName();

	/**
	 * Charset that readLine uses to build its string; the local variable declared inside
	 * getBodyStrByPost hides it.
	 */
	private static String encoding = "UTF-8";

	/**
	 * Stays 0 until a call reaches getResponseCode, and after that keeps the code from the most
	 * recent call on this instance.
	 */
	private int responseCode = 0;

	

	public byte[] getBodyStrByPost(String url, byte[] params)
			throws AssistantException, IOException {
		// 15 * 1000 ms is used for both the connect timeout and the read timeout.
		return getBodyStrByPost(url, params, 15 * 1000);
	}

	public byte[] getBodyStrByPost(String url, byte[] params, int timeout)
			throws AssistantException, IOException {
		// Nothing is attempted offline, and doHttpPost turns this null into a no-response
		// exception.
		if(!APNUtil.isNetworkAvailable(FendedexApp.getContext())){
			return null;
		}
		
		byte[] result = null;
		URL httpServer = null;
		HttpURLConnection conn = null;
		DataOutputStream wr = null;
		InputStream in = null;
		try {
			httpServer = new URL(url);
			if ("https".equals(httpServer.getProtocol()))
				conn = (HttpsURLConnection) httpServer.openConnection();
			else
				conn = (HttpURLConnection) httpServer.openConnection();

			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);

			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);

			// Requesting gzip is why the response's Content-Encoding is checked before the body is
			// read.
			conn.setRequestProperty("Accept-Encoding", "gzip");

			conn.connect();
			wr = new DataOutputStream(conn.getOutputStream());
			// A null params throws NullPointerException here; the generic catch logs it and the
			// method returns null.
			wr.write(params);
			wr.flush();
			wr.close();

			// For error statuses (400 and up) getInputStream below throws IOException, so the
			// result stays null while responseCode still holds the status.
			responseCode = conn.getResponseCode();
			Logger.info(CLASS_NAME, "getBodyStrByPost",
					"content length:" + conn.getContentLength());
			Logger.info(CLASS_NAME, "getBodyStrByPost", "ResponseCode:"
					+ responseCode);

			in = conn.getInputStream();

			String encoding = conn.getContentEncoding();
			String chunked_str = conn.getHeaderField("Transfer-Encoding");

			Logger.info(CLASS_NAME, "Encoding",
					"Content-Encoding:" + conn.getContentEncoding());
			Logger.info(CLASS_NAME, "Encoding", "Transfer-Encoding:"
					+ chunked_str);
			boolean isGZip;
			// Case-insensitive substring match, so both "GZIP" and "x-gzip" select the gunzip
			// path.
			isGZip = (encoding != null && encoding.toLowerCase().indexOf("gzip") > -1);
			boolean ischunked = (chunked_str != null && chunked_str
					.toLowerCase().indexOf("chunked") > -1);

			if (isGZip) {

				result = getGzipStream(in);
			} else {
				result = InputStreamTOByte(in);
			}



			in.close();
			conn.disconnect();
		} catch (Exception e) {
			if (e instanceof SocketTimeoutException) {
				// show the timeout toast at most once per minute
				if(lastConnTime == 0 || System.currentTimeMillis() - lastConnTime > 60*1000)
				{
				FendedexApp.toast("网络连接超时,请检查网络!");
				lastConnTime = System.currentTimeMillis();	
				}
				// Timeouts are the only failure rethrown to the caller, and the exception carries
				// an empty message.
				throw new AssistantException("");
			}
			Logger.info(CLASS_NAME, "Exception", "Exception:" + e.getMessage());
			e.printStackTrace();
		} finally {
			// Each resource that was opened is released here even when the try failed partway, and
			// errors from closing are ignored.
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException ignored) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
	/**
	 * Static, so all instances and threads share one rate limit for the timeout toast.
	 */
	private static long lastConnTime = 0;
	
	/**
	 * Inflates the whole stream in 1 KB reads and keeps the output in memory; closing gis also
	 * closes the wrapped stream.
	 */
	private static byte[] getGzipStream(InputStream is) throws Exception {
		byte[] result = null;
		GZIPInputStream gis = new GZIPInputStream(is);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] tmpbuf = new byte[1024];
		int count = 0;

		while ((count = gis.read(tmpbuf, 0, tmpbuf.length)) != -1) {
			bos.write(tmpbuf, 0, count);

		}

		result = bos.toByteArray();
		bos.flush();
		bos.close();
		gis.close();
		return result;
	}

	/**
	 * The & 0xFF mask maps negative bytes into 0..255, so -1 gives "ff", and 10 gives "a", which
	 * is padded to "0a".
	 */
	public static String bytesToHexString(byte b) {
		StringBuilder stringBuilder = new StringBuilder("");
		String hv = Integer.toHexString(b & 0xFF);

		if (hv.length() < 2) {
			stringBuilder.append(0);
		}
		stringBuilder.append(hv);
		return stringBuilder.toString();
	}

	/**
	 * buffer must be positive. The method copies until read returns a negative count and closes
	 * neither stream.
	 */
	public static void copy(InputStream in, OutputStream out, int buffer)
			throws IOException {
		byte[] bytes = new byte[buffer];
		while (true) {
			int l = in.read(bytes);
			if (l < 0)
				break;
			out.write(bytes, 0, l);
		}
	}

	/**
	 * Reads to end of stream in 1 KB steps and leaves in open for the caller to close.
	 */
	private static byte[] InputStreamTOByte(InputStream in) throws IOException {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] tmpbuf = new byte[1024];
		int count = 0;

		while ((count = in.read(tmpbuf, 0, tmpbuf.length)) != -1) {
			bos.write(tmpbuf, 0, count);
		}

		byte[] data = bos.toByteArray();
		bos.flush();
		bos.close();
		return data;

	}

	public int getResponseCode() {
		return responseCode;
	}


	
	/**
	 * Copies the boxed byte list from readGzipBody into a primitive array.
	 */
	private static byte[] readGzipBodyToString(InputStream in) throws IOException {
		byte[] res;
		List<Byte> bodyBytes = new ArrayList<Byte>();
		bodyBytes = readGzipBody(in);
		res = new byte[bodyBytes.size()];
		for (int i = 0; i < bodyBytes.size(); i++) {
			res[i] = bodyBytes.get(i);
		}
		bodyBytes.clear();
		return res;
	}

	/**
	 * Stops at the first byte whose cast value is -1, which covers both end of stream and a data
	 * byte 0xFF, and that value is kept as the last element. Each byte is logged in hex before the
	 * bytes are decoded with encoding.
	 */
	private static String readLine(InputStream in) throws IOException {
		List<Byte> bytes = new ArrayList<Byte>();
		while (true) {
			byte b = (byte) in.read();

			bytes.add(b);
			if (b == -1) {
				break;
			}
		}
		byte[] by = new byte[bytes.size()];

		for (int j = 0; j < bytes.size(); j++) {
			by[j] = bytes.get(j);
		}

		for (int i = 0; i < by.length; i++) {
			String hex = Integer.toHexString(by[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			Logger.info(CLASS_NAME, "Encoding", "byte:+++" + hex.toUpperCase());

		}
		bytes.clear();
		return new String(by, encoding);
	}

	/**
	 * Reads one size line and then that many bytes, recursing until a size of 0. Each level adds
	 * its own list, so recursion depth grows with the number of chunks.
	 */
	private static List<Byte> readGzipBody(InputStream in) throws IOException {
		int chunkedSize;
		int lastChar1 = 0;
		chunkedSize = getChunkSize(in);
		List<Byte> bodyBytes = new ArrayList<Byte>();
		for (int i = 0; i < chunkedSize; i++) {
			lastChar1 = in.read();
			bodyBytes.add((byte) lastChar1);
		}
		if (chunkedSize > 0) {
			bodyBytes.addAll(readGzipBody(in));
		}
		return bodyBytes;
	}

	private static int getChunkSize(InputStream in) throws IOException {
		int chunkedSize = 0;
		String chunkedSizeHex;
		// One blank line, such as the CRLF left after a chunk's data, is skipped before the size
		// is parsed.
		chunkedSizeHex = readLine(in).trim();
		if (isBlank(chunkedSizeHex)) {
			chunkedSizeHex = readLine(in).trim();
		}


		// A leading zero does not change the hex value, e.g. "1a" becomes "01a", which is 26. Text
		// that is not hex makes valueOf throw NumberFormatException.
		if (chunkedSizeHex.length() < 4)
			chunkedSizeHex = "0" + chunkedSizeHex;
		chunkedSize = Integer.valueOf(chunkedSizeHex, 16);
		return chunkedSize;
	}

	private static boolean isBlank(String str) {
		if (str == null) {
			return true;
		} else if (str.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Scans for CRLF to find each hex size line, copies that many bytes into bb and skips the
	 * trailing CRLF, ending where "0\r\n\r\n" begins. Example: for "4\r\nWiki\r\n0\r\n\r\n",
	 * eIndex is 1 and len is 4, "Wiki" is copied, and nextPos = 1+2+2+4 = 9, the position of the
	 * closing '0'.
	 */
	private static byte[] decodeChunked(InputStream in) throws Exception {
		ByteBuffer byteBuffer = ByteBuffer.allocate(InputStreamTOByte(in).length);
		byteBuffer.put(InputStreamTOByte(in));
		byteBuffer.flip();
		int startPos = byteBuffer.position();
		int endPos = byteBuffer.limit();
		int nextPos = startPos;

		int eIndex = -1;

		byte[] lenBytes;
		byte[] valueBytes;

		ByteBuffer bb = ByteBuffer.allocate(InputStreamTOByte(in).length);

		while (true) {
			eIndex = -1;
			for (int j = nextPos; j < endPos - 1; j++) {
				if (byteBuffer.get(j) == '\r' && byteBuffer.get(j + 1) == '\n') {
					eIndex = j;
					break;
				}
			}
			if (eIndex != -1) {
				lenBytes = new byte[eIndex - nextPos];
				byteBuffer.get(lenBytes);
				byteBuffer.get(new byte[2]);
				int len = Integer.parseInt(new String(lenBytes), 16);
				valueBytes = new byte[len];
				byteBuffer.get(valueBytes);
				bb.put(valueBytes);
				byteBuffer.get(new byte[2]);
				eIndex += 2;
				nextPos = eIndex + 2 + len;
			}
			// stop at the terminating "0\r\n\r\n" chunk
			if (byteBuffer.get(nextPos) == '0'
					&& byteBuffer.get(nextPos + 1) == '\r'
					&& byteBuffer.get(nextPos + 2) == '\n'
					&& byteBuffer.get(nextPos + 3) == '\r'
					&& byteBuffer.get(nextPos + 4) == '\n')
				break;
		}
		bb.flip();
		byteBuffer.get(new byte[5]);

		return bb.array();
	}

}
