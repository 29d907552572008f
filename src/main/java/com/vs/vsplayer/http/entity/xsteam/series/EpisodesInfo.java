/*
 * Describes one episode of a series as Gson reads it from JSON, with a nested info object for air
 * date, crew, rating, duration, bitrate and backdrop images. Most fields carry no annotation, so
 * Gson matches each JSON key to the exact Java field name, and renaming any field changes which
 * key fills it. Further nested classes model an audio stream and a video stream with codec
 * details, each with its own tags and disposition types. Missing numeric keys leave int fields at
 * 0 and missing objects or strings at null. The getters and setters only read and write these same
 * fields.
 */
package com.vs.vsplayer.http.entity.xsteam.series;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpisodesInfo {


    /**
     * id is text here, while InfoBean.id below is an int; the two are separate values and this
     * class never compares them.
     */
    public String id;

    /**
     * Filled from the episode_num key by field name; a missing key or a JSON null leaves 0, which
     * cannot be told apart from an explicit 0.
     */
    public int episode_num;

    public String title;

    /**
     * Stored exactly as sent; nothing here checks it or adds a separator.
     */
    public String container_extension;

    /**
     * Null when the JSON has no info object; otherwise Gson builds an InfoBean from the nested
     * keys.
     */
    public InfoBean info;

    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a string stays a String, a
     * number becomes a Double, an object a map and an array a list. Callers must check the type
     * before casting.
     */
    public Object custom_sid;

    /**
     * Kept as the raw string; any date or time comparison needs parsing by the caller.
     */
    public String added;

    /**
     * Like episode_num, an absent season stays 0, so season 0 and a missing season look the same.
     */
    public int season;

    /**
     * Null unless the JSON supplies a direct_source key; it is stored without any check of its
     * form.
     */
    public String direct_source;

    /**
     * The setters use camelCase names but write the snake_case fields that Gson fills; Gson never
     * calls them, so changing one does not affect parsing.
     */
    public void setEpisodeNum(int episodeNum) {
        this.episode_num = episodeNum;
    }

    public String getContainerExtension() {
        return container_extension;
    }

    /**
     * Returns whatever type Gson chose for custom_sid, or null; see that field for the possible
     * types.
     */
    public Object getCustomSid() {
        return custom_sid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 both for episode 0 and for an episode whose JSON lacked the key.
     */
    public int getEpisodeNum() {
        return episode_num;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null, so callers reading info values must check it first.
     */
    public InfoBean getInfo() {
        return info;
    }

    public int getSeason() {
        return season;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the whole nested object; passing null clears every info value at once.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setContainerExtension(String containerExtension) {
        this.container_extension = containerExtension;
    }

    public void setDirectSource(String directSource) {
        this.direct_source = directSource;
    }

    public String getDirectSource() {
        return direct_source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any object, so code that later reads custom_sid must not assume the type Gson would
     * have produced.
     */
    public void setCustomSid(Object customSid) {
        this.custom_sid = customSid;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    /**
     * Static nested, so Gson and callers can create it without an outer EpisodesInfo instance;
     * missing keys leave strings null and ints 0.
     */
    public static class InfoBean {
        /**
         * air_date stays text and is never parsed into a date here.
         */
        public String air_date;

        public String crew;

        /**
         * An int, so a JSON id too large for int makes Gson's parse fail rather than truncate.
         */
        public int id;

        public String overview;

        /**
         * rating is a string, so sorting by it compares text: "9.5" sorts after "10.0" unless both
         * are parsed first.
         */
        public String rating;

        public String movie_image;

        /**
         * This duration text is stored as sent and is never derived from duration_secs or checked
         * against it.
         */
        public String duration;

        /**
         * Seconds as an int, e.g. 5400 means 90 minutes (5400 / 60); a missing key leaves 0,
         * indistinguishable from zero length.
         */
        public int duration_secs;

        /**
         * An int that is 0 when absent; a product such as bitrate × duration_secs can exceed int
         * range, e.g. 5000000 × 5400 = 27000000000, so such math needs long.
         */
        public int bitrate;

        /**
         * Gson builds a list from a JSON array of strings; an absent key leaves null, not an empty
         * list.
         */
        public List<String> backdrop_path;

        public String getAirDate() {
            return air_date;
        }

        public void setCrew(String crew) {
            this.crew = crew;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCrew() {
            return crew;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public int getId() {
            return id;
        }

        public String getMovieImage() {
            return movie_image;
        }

        public String getOverview() {
            return overview;
        }

        public String getRating() {
            return rating;
        }

        public void setAirDate(String airDate) {
            this.air_date = airDate;
        }

        public void setDurationSecs(int durationSecs) {
            this.duration_secs = durationSecs;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMovieImage(String movieImage) {
            this.movie_image = movieImage;
        }

        public String getDuration() {
            return duration;
        }

        public int getDurationSecs() {
            return duration_secs;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        /**
         * Returns the stored list itself; changes made through it alter this object.
         */
        public List<String> getBackdropPath() {
            return backdrop_path;
        }

        public int getBitrate() {
            return bitrate;
        }

        /**
         * Keeps the given reference without copying, so the caller and this object share one list.
         */
        public void setBackdropPath(List<String> backdropPath) {
            this.backdrop_path = backdropPath;
        }


        /**
         * Static nested class for one audio stream's codec details, with its own tags and
         * disposition types; it can be created without an InfoBean instance.
         */
        public static class AudioBean {

            /**
             * index is an int; a missing key makes it 0, the same as an explicit index 0.
             */
            public int index;

            public String codec_name;

            public String codec_long_name;

            /**
             * This and the codec text fields that follow are stored as sent; none are parsed or
             * checked against each other.
             */
            public String profile;

            public String codec_type;

            public String codec_time_base;

            public String codec_tag_string;

            public String codec_tag;

            public String sample_fmt;

            /**
             * sample_rate is text while channels and bits_per_sample are ints, so computing a byte
             * rate needs parsing first, e.g. 48000 × 2 × 16 / 8 = 192000.
             */
            public String sample_rate;

            /**
             * Defaults to 0 when the key is absent, so 0 also means missing.
             */
            public int channels;

            public String channel_layout;

            public int bits_per_sample;

            /**
             * Frame rates are text; if one holds a ratio such as 30000/1001, the caller must split
             * and divide it, giving about 29.97.
             */
            public String r_frame_rate;

            public String avg_frame_rate;

            public String time_base;

            /**
             * start_pts is an int, so a JSON value beyond int range makes Gson's parse fail, while
             * start_time stays text.
             */
            public int start_pts;

            public String start_time;

            /**
             * Uses TagsBeanX, not VideoBean's TagsBean; the two have the same fields but are
             * separate types, so one cannot be assigned to the other.
             */
            public TagsBeanX tags;

            /**
             * Likewise typed DispositionBeanX, which is distinct from the video DispositionBean
             * despite identical fields.
             */
            public DispositionBeanX disposition;

            /**
             * The setters and getters below only read and write the snake_case fields; Gson
             * ignores them when parsing.
             */
            public void setBitsPerSample(int bitsPerSample) {
                this.bits_per_sample = bitsPerSample;
            }

            public void setChannels(int channels) {
                this.channels = channels;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setCodecName(String codecName) {
                this.codec_name = codecName;
            }

            public String getCodecLongName() {
                return codec_long_name;
            }

            public String getCodecName() {
                return codec_name;
            }

            public void setCodecTimeBase(String codecTimeBase) {
                this.codec_time_base = codecTimeBase;
            }

            public void setCodecType(String codecType) {
                this.codec_type = codecType;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public String getCodecType() {
                return codec_type;
            }

            public void setSampleFmt(String sampleFmt) {
                this.sample_fmt = sampleFmt;
            }

            public int getIndex() {
                return index;
            }

            public String getProfile() {
                return profile;
            }

            public String getRFrameRate() {
                return r_frame_rate;
            }

            public String getSampleFmt() {
                return sample_fmt;
            }

            public String getSampleRate() {
                return sample_rate;
            }

            public int getStartPts() {
                return start_pts;
            }

            public String getStartTime() {
                return start_time;
            }

            /**
             * Returns null when the stream JSON had no tags object.
             */
            public TagsBeanX getTags() {
                return tags;
            }

            public String getTimeBase() {
                return time_base;
            }

            public String getAvgFrameRate() {
                return avg_frame_rate;
            }

            public void setChannelLayout(String channelLayout) {
                this.channel_layout = channelLayout;
            }

            public void setCodecLongName(String codecLongName) {
                this.codec_long_name = codecLongName;
            }

            public int getChannels() {
                return channels;
            }

            public void setCodecTag(String codecTag) {
                this.codec_tag = codecTag;
            }

            public void setCodecTagString(String codecTagString) {
                this.codec_tag_string = codecTagString;
            }

            public String getCodecTag() {
                return codec_tag;
            }

            public String getCodecTagString() {
                return codec_tag_string;
            }

            public String getCodecTimeBase() {
                return codec_time_base;
            }

            public void setRFrameRate(String rFrameRate) {
                this.r_frame_rate = rFrameRate;
            }

            /**
             * Returns null when no disposition object was present, so check it before reading
             * flags.
             */
            public DispositionBeanX getDisposition() {
                return disposition;
            }

            public void setSampleRate(String sampleRate) {
                this.sample_rate = sampleRate;
            }

            public void setStartTime(String startTime) {
                this.start_time = startTime;
            }

            public void setTimeBase(String timeBase) {
                this.time_base = timeBase;
            }

            public void setAvgFrameRate(String avgFrameRate) {
                this.avg_frame_rate = avgFrameRate;
            }

            public int getBitsPerSample() {
                return bits_per_sample;
            }

            public String getChannelLayout() {
                return channel_layout;
            }

            public void setStartPts(int startPts) {
                this.start_pts = startPts;
            }

            public void setDisposition(DispositionBeanX disposition) {
                this.disposition = disposition;
            }

            public void setTags(TagsBeanX tags) {
                this.tags = tags;
            }

            /**
             * Stream flags held as ints; each absent key stays 0, so an absent flag and an
             * explicit 0 look the same.
             */
            public static class DispositionBeanX {

                /**
                 * default is a reserved word in Java, so the field is named defaultX and the
                 * annotation maps it back to the default key.
                 */
                @SerializedName("default")
                public int defaultX;

                /**
                 * Unannotated flags match their keys by exact field name, e.g. hearing_impaired;
                 * renaming a field stops it from being filled.
                 */
                public int dub;

                public int original;

                public int comment;

                public int lyrics;

                public int karaoke;

                public int forced;

                public int hearing_impaired;

                public int visual_impaired;

                public int clean_effects;

                public int attached_pic;

                public int timed_thumbnails;

                public int getAttachedPic() {
                    return attached_pic;
                }

                public int getCleanEffects() {
                    return clean_effects;
                }

                public int getComment() {
                    return comment;
                }

                /**
                 * The getter keeps the defaultX name; there is no getDefault.
                 */
                public int getDefaultX() {
                    return defaultX;
                }

                public int getDub() {
                    return dub;
                }

                public int getForced() {
                    return forced;
                }

                public int getHearingImpaired() {
                    return hearing_impaired;
                }

                public int getKaraoke() {
                    return karaoke;
                }

                public int getLyrics() {
                    return lyrics;
                }

                public int getOriginal() {
                    return original;
                }

                public int getTimedThumbnails() {
                    return timed_thumbnails;
                }

                public int getVisualImpaired() {
                    return visual_impaired;
                }

                public void setAttachedPic(int attachedPic) {
                    this.attached_pic = attachedPic;
                }

                public void setCleanEffects(int cleanEffects) {
                    this.clean_effects = cleanEffects;
                }

                public void setComment(int comment) {
                    this.comment = comment;
                }

                public void setDefaultX(int defaultX) {
                    this.defaultX = defaultX;
                }

                public void setDub(int dub) {
                    this.dub = dub;
                }

                public void setForced(int forced) {
                    this.forced = forced;
                }

                public void setHearingImpaired(int hearingImpaired) {
                    this.hearing_impaired = hearingImpaired;
                }

                public void setKaraoke(int karaoke) {
                    this.karaoke = karaoke;
                }

                public void setLyrics(int lyrics) {
                    this.lyrics = lyrics;
                }

                public void setOriginal(int original) {
                    this.original = original;
                }

                public void setTimedThumbnails(int timedThumbnails) {
                    this.timed_thumbnails = timedThumbnails;
                }

                public void setVisualImpaired(int visualImpaired) {
                    this.visual_impaired = visualImpaired;
                }
            }

            /**
             * Field names are matched case-sensitively, so HANDLER_NAME and DURATION are filled
             * only from uppercase keys and language only from a lowercase one.
             */
            public static class TagsBeanX {

                public String HANDLER_NAME;

                /**
                 * DURATION is text, separate from InfoBean.duration_secs; nothing here converts or
                 * compares them.
                 */
                public String DURATION;

                public String language;

                /**
                 * getDuration returns the uppercase DURATION field; the camelCase name exists only
                 * in the accessor.
                 */
                public String getDuration() {
                    return DURATION;
                }

                public String getHandlerName() {
                    return HANDLER_NAME;
                }

                public String getLanguage() {
                    return language;
                }

                public void setDuration(String duration) {
                    this.DURATION = duration;
                }

                public void setHandlerName(String handlerName) {
                    this.HANDLER_NAME = handlerName;
                }

                public void setLanguage(String language) {
                    this.language = language;
                }
            }
               }
        /**
         * Static nested class for one video stream's codec details, with TagsBean and
         * DispositionBean as its own tag and flag types; it is created on its own like AudioBean.
         */
        public static class VideoBean {

            public int index;

            public String codec_name;

            public String codec_long_name;

            public String profile;

            public String codec_type;

            public String codec_time_base;

            public String codec_tag_string;

            public String codec_tag;

            /**
             * width/height and coded_width/coded_height are separate pairs; all four default to 0,
             * so an aspect ratio from width / height throws ArithmeticException in int math when
             * height is missing, e.g. 1920 / 0.
             */
            public int width;

            public int height;

            public int coded_width;

            public int coded_height;

            /**
             * has_b_frames is an int, not a boolean, so a JSON true would not fit it.
             */
            public int has_b_frames;

            /**
             * Aspect ratios are text; if one holds a form such as 16:9, the caller must split it,
             * giving 16 / 9 ≈ 1.78.
             */
            public String sample_aspect_ratio;

            public String display_aspect_ratio;

            public String pix_fmt;

            /**
             * level and refs are ints that stay 0 when absent.
             */
            public int level;

            public String chroma_location;

            public int refs;

            /**
             * is_avc is kept as a string rather than a boolean, so callers compare text, not
             * true/false.
             */
            public String is_avc;

            public String nal_length_size;

            /**
             * Frame rates are text as in AudioBean; a ratio such as 25/1 parses to 25.
             */
            public String r_frame_rate;

            public String avg_frame_rate;

            public String time_base;

            /**
             * start_pts is an int; a value beyond int range fails Gson's parse of the stream
             * object.
             */
            public int start_pts;

            public String start_time;

            /**
             * bits_per_raw_sample is text here, while AudioBean's bits_per_sample is an int.
             */
            public String bits_per_raw_sample;

            public String field_order;

            /**
             * TagsBean and DispositionBean are VideoBean's own types; AudioBean's TagsBeanX and
             * DispositionBeanX cannot be assigned here.
             */
            public TagsBean tags;

            public DispositionBean disposition;

            /**
             * The accessors here mirror the fields one for one, and Gson does not use them.
             */
            public String getStartTime() {
                return start_time;
            }

            public TagsBean getTags() {
                return tags;
            }

            public String getTimeBase() {
                return time_base;
            }

            public int getWidth() {
                return width;
            }

            public void setCodedHeight(int codedHeight) {
                this.coded_height = codedHeight;
            }

            public void setCodedWidth(int codedWidth) {
                this.coded_width = codedWidth;
            }

            public void setHasBFrames(int hasBFrames) {
                this.has_b_frames = hasBFrames;
            }

            public String getCodecLongName() {
                return codec_long_name;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getCodecTag() {
                return codec_tag;
            }

            public String getCodecTagString() {
                return codec_tag_string;
            }

            public String getCodecTimeBase() {
                return codec_time_base;
            }

            public String getCodecType() {
                return codec_type;
            }

            public int getCodedHeight() {
                return coded_height;
            }

            public int getCodedWidth() {
                return coded_width;
            }

            public String getDisplayAspectRatio() {
                return display_aspect_ratio;
            }

            public void setNalLengthSize(String nalLengthSize) {
                this.nal_length_size = nalLengthSize;
            }

            public void setPixFmt(String pixFmt) {
                this.pix_fmt = pixFmt;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public int getHeight() {
                return height;
            }

            public int getIndex() {
                return index;
            }

            public String getIsAvc() {
                return is_avc;
            }

            public int getLevel() {
                return level;
            }

            public String getNalLengthSize() {
                return nal_length_size;
            }

            public String getPixFmt() {
                return pix_fmt;
            }

            public String getProfile() {
                return profile;
            }

            public String getRFrameRate() {
                return r_frame_rate;
            }

            public int getRefs() {
                return refs;
            }

            public String getSampleAspectRatio() {
                return sample_aspect_ratio;
            }

            public int getStartPts() {
                return start_pts;
            }

            public String getAvgFrameRate() {
                return avg_frame_rate;
            }

            public String getBitsPerRawSample() {
                return bits_per_raw_sample;
            }

            public String getChromaLocation() {
                return chroma_location;
            }

            public void setCodecLongName(String codecLongName) {
                this.codec_long_name = codecLongName;
            }

            public String getCodecName() {
                return codec_name;
            }

            public void setCodecTag(String codecTag) {
                this.codec_tag = codecTag;
            }

            public void setCodecTagString(String codecTagString) {
                this.codec_tag_string = codecTagString;
            }

            public void setCodecTimeBase(String codecTimeBase) {
                this.codec_time_base = codecTimeBase;
            }

            public void setCodecType(String codecType) {
                this.codec_type = codecType;
            }

            public void setDisplayAspectRatio(String displayAspectRatio) {
                this.display_aspect_ratio = displayAspectRatio;
            }

            public void setFieldOrder(String fieldOrder) {
                this.field_order = fieldOrder;
            }

            public void setIsAvc(String isAvc) {
                this.is_avc = isAvc;
            }

            /**
             * Returns null when the stream JSON had no disposition object.
             */
            public DispositionBean getDisposition() {
                return disposition;
            }

            public String getFieldOrder() {
                return field_order;
            }

            public int getHasBFrames() {
                return has_b_frames;
            }

            public void setRFrameRate(String rFrameRate) {
                this.r_frame_rate = rFrameRate;
            }

            public void setSampleAspectRatio(String sampleAspectRatio) {
                this.sample_aspect_ratio = sampleAspectRatio;
            }

            public void setStartTime(String startTime) {
                this.start_time = startTime;
            }

            public void setTimeBase(String timeBase) {
                this.time_base = timeBase;
            }

            public void setAvgFrameRate(String avgFrameRate) {
                this.avg_frame_rate = avgFrameRate;
            }

            public void setBitsPerRawSample(String bitsPerRawSample) {
                this.bits_per_raw_sample = bitsPerRawSample;
            }

            public void setChromaLocation(String chromaLocation) {
                this.chroma_location = chromaLocation;
            }

            /**
             * Stores any int, including 0 or negatives; no check ties it to width or coded_height.
             */
            public void setHeight(int height) {
                this.height = height;
            }

            public void setCodecName(String codecName) {
                this.codec_name = codecName;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setRefs(int refs) {
                this.refs = refs;
            }

            public void setStartPts(int startPts) {
                this.start_pts = startPts;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setDisposition(DispositionBean disposition) {
                this.disposition = disposition;
            }

            public void setTags(TagsBean tags) {
                this.tags = tags;
            }

            /**
             * Same three fields and casing rules as TagsBeanX; only uppercase keys fill
             * HANDLER_NAME and DURATION.
             */
            public static class TagsBean {

                public String HANDLER_NAME;

                public String DURATION;

                public String language;

                public String getDuration() {
                    return DURATION;
                }

                public String getHandlerName() {
                    return HANDLER_NAME;
                }

                public String getLanguage() {
                    return language;
                }

                public void setDuration(String duration) {
                    this.DURATION = duration;
                }

                public void setHandlerName(String handlerName) {
                    this.HANDLER_NAME = handlerName;
                }

                public void setLanguage(String language) {
                    this.language = language;
                }
            }

            /**
             * Same flag set as DispositionBeanX, with defaultX mapped by the annotation to the
             * reserved word default.
             */
            public static class DispositionBean {

                @SerializedName("default")
                public int defaultX;

                public int dub;

                public int original;

                public int comment;

                public int lyrics;

                public int karaoke;

                public int forced;

                public int hearing_impaired;

                public int visual_impaired;

                public int clean_effects;

                public int attached_pic;

                public int timed_thumbnails;

                public int getAttachedPic() {
                    return attached_pic;
                }

                public int getCleanEffects() {
                    return clean_effects;
                }

                public int getComment() {
                    return comment;
                }

                /**
                 * Returns the value read from the default key.
                 */
                public int getDefaultX() {
                    return defaultX;
                }

                public int getDub() {
                    return dub;
                }

                public int getForced() {
                    return forced;
                }

                public int getHearingImpaired() {
                    return hearing_impaired;
                }

                public int getKaraoke() {
                    return karaoke;
                }

                public int getLyrics() {
                    return lyrics;
                }

                public int getOriginal() {
                    return original;
                }

                public int getTimedThumbnails() {
                    return timed_thumbnails;
                }

                public int getVisualImpaired() {
                    return visual_impaired;
                }

                public void setAttachedPic(int attachedPic) {
                    this.attached_pic = attachedPic;
                }

                public void setCleanEffects(int cleanEffects) {
                    this.clean_effects = cleanEffects;
                }

                public void setComment(int comment) {
                    this.comment = comment;
                }

                public void setDefaultX(int defaultX) {
                    this.defaultX = defaultX;
                }

                public void setDub(int dub) {
                    this.dub = dub;
                }

                public void setForced(int forced) {
                    this.forced = forced;
                }

                public void setHearingImpaired(int hearingImpaired) {
                    this.hearing_impaired = hearingImpaired;
                }

                public void setKaraoke(int karaoke) {
                    this.karaoke = karaoke;
                }

                public void setLyrics(int lyrics) {
                    this.lyrics = lyrics;
                }

                public void setOriginal(int original) {
                    this.original = original;
                }

                public void setTimedThumbnails(int timedThumbnails) {
                    this.timed_thumbnails = timedThumbnails;
                }

                public void setVisualImpaired(int visualImpaired) {
                    this.visual_impaired = visualImpaired;
                }
            }
        }
    }
}
