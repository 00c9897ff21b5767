// Stand-in for the Flutter render modes.
package io.flutter.embedding.android;

public enum RenderMode { surface, texture, image }
