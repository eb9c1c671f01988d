/*
 * Pairs a video id with a state string. The constructor sets both, and setters can replace either
 * one. The state is kept as free text, and nothing checks its value.
 */
package com.velvenia.neets.model.event;

/**
 * 关注事件
 */
public class SubscribeEvent  {
    private String  videoid;
    private String  State;
    public  SubscribeEvent(String videoid,String state){
          this.videoid=videoid;
          this.State=state;
    }

    public void setState(String state) {
        State = state;
    }

    public String getState() {
        return State;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoid() {
        return videoid;
    }
}
