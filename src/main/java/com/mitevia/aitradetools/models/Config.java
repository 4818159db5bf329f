package com.mitevia.aitradetools.models;

/**
 * One entry of ConfigResponse. Nothing reads its keys yet.
 */
public class Config {
}
