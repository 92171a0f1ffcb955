/*
 * In the tests, Yidun data reaches the engine only after its surface is created.
 */
package com.zalvidor.shentu.delegate;

/**
 * Tells GameActivityDelegate whether the engine can take events yet.
 */
public interface GameEngineStateProvider {
    boolean isGameEngineReadyForEvents();
}
