package codec;

/** How a decoder judged a format. */
public class DecoderEvaluation {}
