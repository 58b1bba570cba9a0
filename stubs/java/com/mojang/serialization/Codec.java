// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<Object, A> decoder, Function<A, Object> encoder)
{
	/**
	 * Ignores ops and applies the decoder to the input directly, unlike the real Codec, which
	 * reads the input through ops.
	 */
	public <T> DataResult<A> parse(DynamicOps<T> ops, T input)
	{
		try
		{
			return new DataResult<>(decoder.apply(input), null);
		}
		catch(RuntimeException e)
		{
			return new DataResult<>(null, e.toString());
		}
	}

	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return new DataResult<>((T) encoder.apply(value), null); }
}
