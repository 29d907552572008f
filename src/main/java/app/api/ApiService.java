/*
 * Retrofit interface declaring the HTTP calls of the API layer, each returning an RxJava
 * Observable of a parsed response. Most calls follow one of three styles: the fixed player_api.php
 * endpoint with the query map selecting the data, a caller-supplied relative path passed as
 * base_url together with query and header maps, or absolute /play/b2c/v1 paths. Responses are
 * decoded by the converter of the Retrofit instance that creates this interface.
 */
package app.api;

import com.vs.vsplayer.http.entity.OneStream.AuthResponseInfo;
import com.vs.vsplayer.http.entity.OneStream.GetCategoryListResponse;
import com.vs.vsplayer.http.entity.OneStream.GetLiveProgramListResponse;
import com.vs.vsplayer.http.entity.OneStream.GetSeriesProgramListResponse;
import com.vs.vsplayer.http.entity.OneStream.GetVodProgramListResponse;
import com.vs.vsplayer.http.entity.OneStream.SeriesInfoItem;
import com.vs.vsplayer.http.entity.OneStream.UserInfoResponseItem;
import com.vs.vsplayer.http.entity.OneStream.VodInfoItem;
import com.vs.vsplayer.http.entity.stalker.DataInfo;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.JsList;
import com.vs.vsplayer.http.entity.stalker.LinkInfo;
import com.vs.vsplayer.http.entity.stalker.ModulesInfo;
import com.vs.vsplayer.http.entity.stalker.OrderList;
import com.vs.vsplayer.http.entity.stalker.Profile2;
import com.vs.vsplayer.http.entity.stalker.Token;
import com.vs.vsplayer.http.entity.stalker.WatchDogGetEventInfo;
import com.vs.vsplayer.http.entity.stalker.live.Genres;
import com.vs.vsplayer.http.entity.stalker.live.SLiveInfo;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesCategories;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesEpisodeInfo;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesInfo;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesSeasonInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SVodInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SVodVideoIDInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SvodCategories;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.IpInfoItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.StreamUrlItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrlRequestItem;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;
import com.vs.vsplayer.http.entity.xsteam.live.EpgListing;
import com.vs.vsplayer.http.entity.xsteam.live.LiveCategories;
import com.vs.vsplayer.http.entity.xsteam.live.LiveStream;
import com.vs.vsplayer.http.entity.xsteam.playerapi.PlayerApi;
import com.vs.vsplayer.http.entity.xsteam.playerapi.ServerInfo;
import com.vs.vsplayer.http.entity.xsteam.playerapi.UserInfo;
import com.vs.vsplayer.http.entity.xsteam.series.EpisodesInfo;
import com.vs.vsplayer.http.entity.xsteam.series.Season;
import com.vs.vsplayer.http.entity.xsteam.series.SeasonInfo;
import com.vs.vsplayer.http.entity.xsteam.series.SeasonsListing;
import com.vs.vsplayer.http.entity.xsteam.series.SeriesCategories;
import com.vs.vsplayer.http.entity.xsteam.series.SeriesSteam;
import com.vs.vsplayer.http.entity.xsteam.vod.Info;
import com.vs.vsplayer.http.entity.xsteam.vod.MovieData;
import com.vs.vsplayer.http.entity.xsteam.vod.VodCategories;
import com.vs.vsplayer.http.entity.xsteam.vod.VodInfo;
import com.vs.vsplayer.http.entity.xsteam.vod.VodStream;

import app.epg.model.CatchupEpgList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * These paths have no leading slash, so Retrofit appends them to the path of the configured
     * base URL, unlike the /play/b2c/v1 routes below, which replace it.
     */
    public static final String API_PATH = "api";
    public static final String JSON_PATH = "json/";
    public static final String PLAYER_API_PATH = "player_api.php";

    /**
     * POSTs to the api path with the map as query parameters and the request item serialized by
     * the converter as the body; Retrofit rejects a null key or value in any QueryMap when the
     * call is made.
     */
    @POST(API_PATH)
    Observable<StreamUrlItem> postStreamUrl(@QueryMap HashMap<String, String> map, @Body StreamUrlRequestItem streamUrlRequestItem);

    /**
     * Takes no parameters, so the request is just the base URL plus json/, decoded into
     * IpInfoItem.
     */
    @GET("json/")
    Observable<IpInfoItem> getServerIpInfo();

    /**
     * Same player_api.php endpoint as the calls below; the query map alone decides what the server
     * returns, and here the body is decoded as CatchupEpgList, so the parameters must ask for that
     * shape.
     */
    @GET(PLAYER_API_PATH)
    Observable<CatchupEpgList> getPlayerInfo(@QueryMap HashMap<String, String> map);

    /**
     * base_url fills the whole relative path; encoded=true on both the path and the query map
     * makes Retrofit insert the values as given without percent-encoding, so slashes survive and
     * callers must pre-encode any reserved characters. The header map is sent as request headers.
     */
    @GET("{base_url}")
    Observable<Js<LinkInfo>> fetchLinkInfo(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap(encoded = true) HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    /**
     * Same request shape as fetchLinkInfo and fetchVodLink; only the method name differs, and all
     * three decode into Js<LinkInfo>.
     */
    @GET("{base_url}")
    Observable<Js<LinkInfo>> fetchSeriesLink(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap(encoded = true) HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<LinkInfo>> fetchVodLink(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap(encoded = true) HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET(PLAYER_API_PATH)
    Observable<PlayerApi<UserInfo, ServerInfo>> getPlayerApi(@QueryMap HashMap<String, String> map);

    /**
     * The body is left as a generic Object for the caller to inspect and no header map is sent;
     * this query map is not marked encoded, so Retrofit percent-encodes its values.
     */
    @GET("{base_url}")
    Observable<Object> fetchStalkerObject(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map);

    /**
     * Each list call returns an Observable of the whole decoded JSON array; an empty array yields
     * an empty list rather than an error.
     */
    @GET(PLAYER_API_PATH)
    Observable<List<LiveCategories>> getLiveCategories(@QueryMap HashMap<String, String> map);

    /**
     * As with fetchLinkInfo, both path and query values are inserted without encoding.
     */
    @GET("{base_url}")
    Observable<Js<Profile2>> fetchProfile(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap(encoded = true) HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET(PLAYER_API_PATH)
    Observable<List<LiveStream>> getLiveStreams(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<List<SeriesCategories>> getSeriesCategories(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<List<VodCategories>> getVodCategories(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<List<VodStream>> getVodStreams(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<SeasonsListing<Season, SeasonInfo, EpisodesInfo>> getSeasons(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<EpgListing<Epg>> getEpgListing(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<List<SeriesSteam>> getSeriesStreams(@QueryMap HashMap<String, String> map);

    @GET(PLAYER_API_PATH)
    Observable<VodInfo<Info, MovieData>> getMovieInfo(@QueryMap HashMap<String, String> map);

    /**
     * Reaches xmltv.php rather than player_api.php yet decodes into the same VodInfo type as
     * getMovieInfo, so the response must match that JSON shape or the observer receives a parse
     * error.
     */
    @GET("xmltv.php")
    Observable<VodInfo<Info, MovieData>> getXmltvInfo(@QueryMap HashMap<String, String> map);

    /**
     * The body is read as Js<String>; this query map is percent-encoded by Retrofit, unlike the
     * one in fetchLinkInfo.
     */
    @GET("{base_url}")
    Observable<Js<String>> fetchStalkerRaw(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    /**
     * The leading slash makes Retrofit drop any path in the base URL and resolve against its host
     * root; stream_id is inserted unencoded, so it must not hold characters that need escaping.
     */
    @GET("/play/b2c/v1/content/vod/{stream_id}")
    Observable<VodInfoItem> getVodInfo(@Path(encoded = true, value = "stream_id") String streamId, @QueryMap HashMap<String, String> map);

    @GET("{base_url}")
    Observable<Js<Token>> fetchToken(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    /**
     * fetchVodCategories and fetchSvodCategories share one request shape and result type; only the
     * base_url and map the caller passes tell them apart.
     */
    @GET("{base_url}")
    Observable<JsList<SvodCategories>> fetchVodCategories(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<JsList<SvodCategories>> fetchSvodCategories(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    /**
     * Paged results come back as an OrderList wrapped in Js, while fetchEpgList below decodes the
     * same item type as a JsList.
     */
    @GET("{base_url}")
    Observable<Js<OrderList<StalkerEpg>>> fetchEpg(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<JsList<StalkerEpg>> fetchEpgList(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<JsList<SSeriesCategories>> fetchSeriesCategoriesJs(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SVodInfo>>> fetchVodList(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SVodVideoIDInfo>>> fetchVodVideoIds(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SVodVideoIDInfo>>> fetchVodVideoIdList(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SSeriesInfo>>> fetchSeriesList(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SSeriesSeasonInfo>>> fetchSeriesSeasons(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SSeriesEpisodeInfo>>> fetchSeriesEpisodes(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<OrderList<SLiveInfo>>> fetchLiveChannels(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<DataInfo<WatchDogGetEventInfo>>> fetchWatchDogEvents(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<Js<ModulesInfo>> fetchModules(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    @GET("{base_url}")
    Observable<JsList<Genres>> fetchGenres(@Path(encoded = true, value = "base_url") String baseUrl, @QueryMap HashMap<String, String> map, @HeaderMap HashMap<String, String> headerMap);

    /**
     * The /play/b2c/v1 calls use absolute paths, so they ignore any path in the base URL; content
     * and category lists take filters only through the query map.
     */
    @GET("/play/b2c/v1/content/live")
    Observable<GetLiveProgramListResponse> getLiveProgramList(@QueryMap HashMap<String, String> map);

    @HTTP(hasBody = true, method = "POST", path = "play/b2c/v1/auth")
    Observable<AuthResponseInfo> postAuth(@HeaderMap HashMap<String, String> map, @Body RequestBody body);

    @GET("/play/b2c/v1/categories/live")
    Observable<GetCategoryListResponse> getLiveCategoryList(@QueryMap HashMap<String, String> map);

    @GET("/play/b2c/v1/content/vod")
    Observable<GetVodProgramListResponse> getVodProgramList(@QueryMap HashMap<String, String> map);

    @GET("/play/b2c/v1/categories/vod")
    Observable<GetCategoryListResponse> getVodCategoryList(@QueryMap HashMap<String, String> map);

    @GET("/play/b2c/v1/user-info")
    Observable<UserInfoResponseItem> getUserInfo(@QueryMap HashMap<String, String> map);

    @GET("/play/b2c/v1/content/series")
    Observable<GetSeriesProgramListResponse> getSeriesProgramList(@QueryMap HashMap<String, String> map);

    @GET("/play/b2c/v1/categories/series")
    Observable<GetCategoryListResponse> getSeriesCategoryList(@QueryMap HashMap<String, String> map);

    /**
     * series_id goes into the path unencoded, as in getVodInfo.
     */
    @GET("/play/b2c/v1/content/series/{series_id}")
    Observable<SeriesInfoItem> getSeriesInfo(@Path(encoded = true, value = "series_id") String seriesId, @QueryMap HashMap<String, String> map);
}
