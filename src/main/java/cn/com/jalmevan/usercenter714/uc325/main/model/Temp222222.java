/*
 * Holds one hard-coded sample of a feed item as a text constant. The sample nests a post with its
 * author, its text content, an empty image list and a one-entry video list. Alongside the post it
 * has context flags, one comment, one up entry and top-level display and reference fields. Nothing
 * in the class computes anything, so readers take the string exactly as it stands.
 */
package cn.com.jalmevan.usercenter714.uc325.main.model;

/**
 * Only a container for the static constant; it declares no constructor, so Java supplies a public
 * no-argument one, though reading the field needs no instance.
 */
public class Temp222222 {

    /**
     * Field names in the text are unquoted, so a strict JSON parser rejects it and only a lenient
     * reader can load it. The identifiers point at each other: feed_id post$1286523 and ref_id
     * post_1286523 both carry post_id 1286523, and holder ref_id talk_929581 carries the author's
     * user_id 929581, which also appears on the comment and the up entry. The field is public,
     * static and not final, so any code can replace it and every later reader sees the new value.
     */
    public static String A = "{\n" +
            "    feed_id: \"post$1286523\",\n" +
            "    feed_type: 105,\n" +
            "    post: {\n" +
            "        holder: {\n" +
            "            ref_id: \"talk_929581\"\n" +
            "        },\n" +
            "        jump_type: 0,\n" +
            "        post_id: \"1286523\",\n" +
            "        user: {\n" +
            "            user_id: \"929581\",\n" +
            "            name: \"测试用户\uD83D\uDE03\",\n" +
            "            avatar: \"https://pic.example/ea3e3ce80638424eaf3b032455d0e482_200x200.jpg\",\n" +
            "            gender: 1,\n" +
            "            entity_id: \"\",\n" +
            "            certified: 0,\n" +
            "            relation: 0,\n" +
            "            level: 0,\n" +
            "            type: 0\n" +
            "        },\n" +
            "        display_time: 1499496626460,\n" +
            "        content: \"\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u60a8\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u5f04\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u60a8\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u60a8\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u4f60\u5f04\u660e\u660e\u60a8\u5171\u9e23\u5f04\u5f04\u660e\u660e\u60a8\u5171\u9e23\u5f04\",\n" +
            "        images: [\n" +
            "            \n" +
            "        ],\n" +
            "videos: [\n" +
            "{\n" +
            "name: \"小黄人\",\n" +
            "url: \"http://video.example/4159ee6be3014176baa6ce5505b6ae0f.mp4\",\n" +
            "cover: \"https://pic.example/78108980eefc4b2499725397e0e08f60_640x427\",\n" +
            "duration: 0,\n" +
            "view_ct: 2,\n" +
            "create_time: 0\n" +
            "}\n" +
            "],\n" +
            "        addr: \"\",\n" +
            "        up_ct: 1,\n" +
            "        up_flag: 1,\n" +
            "        collect_flag: 0,\n" +
            "        comment_ct: 0,\n" +
            "        share_ct: 0,\n" +
            "        type: 9,\n" +
            "        view_ct: 95\n" +
            "    },\n" +
            "    context: {\n" +
            "        sync_user_feed: \"0\",\n" +
            "        hidden: \"0\",\n" +
            "        sync_user_space: \"0\",\n" +
            "        school_id: \"\"\n" +
            "    },\n" +
            "    comments: [\n" +
            "        {\n" +
            "            comment_id: \"36\",\n" +
            "            user: {\n" +
            "                user_id: \"929581\",\n" +
            "                name: \"测试用户\uD83D\uDE03\",\n" +
            "                avatar: \"\",\n" +
            "                gender: -1,\n" +
            "                certified: 0,\n" +
            "                relation: 0,\n" +
            "                level: 0,\n" +
            "                type: 0\n" +
            "            },\n" +
            "            dispaly_time: 1499670631829,\n" +
            "            up_ct: 0,\n" +
            "            up_flag: 0,\n" +
            "            content: \"xhxhh\"\n" +
            "        }\n" +
            "    ],\n" +
            "    ups: [\n" +
            "        {\n" +
            "            user_id: \"929581\",\n" +
            "            name: \"测试用户\uD83D\uDE03\",\n" +
            "            avatar: \"\",\n" +
            "            gender: -1,\n" +
            "            certified: 0,\n" +
            "            relation: 0,\n" +
            "            level: 0,\n" +
            "            type: 0\n" +
            "        }\n" +
            "    ],\n" +
            "    display_time: 1499496626000,\n" +
            "    ref_id: \"post_1286523\",\n" +
            "    action_type: 0\n" +
            "}";
}
