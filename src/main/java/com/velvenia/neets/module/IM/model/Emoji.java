package com.velvenia.neets.module.IM.model;

/**
 * The emoji of the chat input's emoji panel; a chosen one goes into the text as it is.
 */
public class Emoji {

    public static final String[] emojis = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅",
            "😆", "😉", "😊", "😋", "😎", "😍", "😘",
            "😗", "😙", "😚", "🙂", "🤗", "🤔", "😐",
            "😑", "😶", "🙄", "😏", "😣", "😥", "😮",
            "😯", "😪", "😫", "😴", "😌", "😛", "😜",
            "😝", "😒", "😓", "😔", "😕", "🙃", "😲",
            "😖", "😞", "😟", "😤", "😢", "😭", "😦",
            "😧", "😨", "😩", "😬", "😰", "😱", "😳",
            "😵", "😡", "😠", "😷", "🤒", "🤕", "😇",
            "👍", "👎", "👏", "🙏", "💪", "👌", "✌",
            "❤", "💔", "🌹", "🎉", "🔥", "💯", "☕"
    };

    private Emoji() {
    }
}
