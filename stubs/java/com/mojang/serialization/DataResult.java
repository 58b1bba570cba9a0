// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Holds a nullable result and nullable error.
 */
public record DataResult<R>(R result, String error)
{
	public Optional<R> resultOrPartial(Consumer<String> onError)
	{
		if(error != null)
			onError.accept(error);
		return Optional.ofNullable(result);
	}

	public R getOrThrow() { return resultOrPartial(error -> { throw new IllegalStateException(error); }).get(); }
}
