package media

// Frames per second and the number of frames of a clip.
class FrameTiming(
    val rate: Long,
    val frameCount: Long,
)
