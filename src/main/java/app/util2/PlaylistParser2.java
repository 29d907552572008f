/*
 * Reads small XML documents with an Android pull parser in UTF-8. Each method walks the events to
 * the end of the document and collects the text of the tags it cares about. parseUrls gathers
 * every url value, parseM3u8 reads a url and version pair inside an m3u8 element, and parseTracks
 * builds one Account per track element. Each method closes the stream it is given, and returns
 * null on any parse or read error instead of a partial result.
 */
package app.util2;

import android.util.Xml;

import app.presenter.playlist.StringPair;

import com.vs.vsplayer.db.entity.Account;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PlaylistParser2 {
    /**
     * Collects the text of every url tag at any depth, in document order; a document with none
     * gives an empty list, not null.
     */
    public static List<String> parseUrls(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();//进行实例化一个PulParse对象
        try {
            parser.setInput(inputStream, "UTF-8");//输入流对象设置进PullParse对象里面
            int eventType = parser.getEventType();//获取当前的事件类型，等到事件类型为文档结束事件
            List<String> url_vers = new ArrayList<>();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT://打开文档事件
                        break;
                    case XmlPullParser.START_TAG://打开标签事件
                        String name = parser.getName();//获取当前标签的名字
                        if (name.equals("url")) {
                            url_vers.add(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG://关闭标签事件
                        break;
                }
                eventType = parser.next();//获取下一个结点类型
            }
            inputStream.close();
            return url_vers;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.closeQuietly(inputStream);
            return null;
        }
    }
    /**
     * Returns null if no m3u8 tag is seen. Each m3u8 start tag replaces the pair, so when there
     * are several m3u8 elements only the last one's values are returned.
     */
    public static StringPair parseM3u8(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();//进行实例化一个PulParse对象
        try {
            parser.setInput(inputStream, "UTF-8");//输入流对象设置进PullParse对象里面
            int eventType = parser.getEventType();//获取当前的事件类型，等到事件类型为文档结束事件
            StringPair url_ver=null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT://打开文档事件
                        break;
                    case XmlPullParser.START_TAG://打开标签事件
                        String name = parser.getName();//获取当前标签的名字
                        if(name.equals("m3u8")){
                            url_ver=new StringPair();
                        }else if (url_ver!=null) {
                            if (name.equals("url")) {
                                url_ver.setFirst(parser.nextText());
                            }else if (name.equals("version")) {
                                url_ver.setSecond(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG://关闭标签事件
                        break;
                }
                eventType = parser.next();//获取下一个结点类型
            }
            inputStream.close();
            return url_ver;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.closeQuietly(inputStream);
            return null;
        }
    }

    /**
     * Each account is typed "U" and stamped with the current time. Its name comes from title and
     * its URL from location.
     */
    public static List<Account> parseTracks(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();//进行实例化一个PulParse对象
        try {
            parser.setInput(inputStream, "UTF-8");//输入流对象设置进PullParse对象里面
            int eventType = parser.getEventType();//获取当前的事件类型，等到事件类型为文档结束事件
            List<Account> accounts=null;
            Account account = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT://打开文档事件
                        // The list is created on the document start event, so a document that
                        // parses without error always gives a list, which is empty when there are
                        // no tracks.
                        accounts = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG://打开标签事件
                        String name = parser.getName();//获取当前标签的名字
                        if (name.equals("track")) {//track 标签开始
                            account = new Account();
                            account.setAccountType("U");
                            account.setLastUpdate(System.currentTimeMillis());
                        }else if (account!=null) {
                            if (name.equals("title")) {
                                account.setServerName(parser.nextText());
                            } else if (name.equals("location")) {
                                account.setServerUrl(parser.nextText());
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG://关闭标签事件
                        // An account is added only at a track end tag, and only if one was
                        // started. The end tag is matched ignoring case, while the start tag uses
                        // an exact match.
                        if (parser.getName().equalsIgnoreCase("track")) {//track 标签结束
                            if(account!=null) {
                                accounts.add(account);
                                account = null;
                            }
                        }
                        break;
                }
                eventType = parser.next();//获取下一个结点类型
            }
            inputStream.close();
            return accounts;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.closeQuietly(inputStream);
            return null;
        }
    }
}
