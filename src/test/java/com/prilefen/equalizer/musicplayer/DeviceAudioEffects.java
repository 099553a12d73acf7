// Stand-in for the device's audio effect engine (a device is not rebuilt): Robolectric shadows, named in
// robolectric.properties, that answer what Robolectric's own leave out: a ten-band equalizer and effect strengths.
package com.prilefen.equalizer.musicplayer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

public class DeviceAudioEffects {

	/* Band centres in milliHertz, and each band's level range in millibels */
	static final int[] CENTRES = { 31000, 62000, 125000, 250000, 500000, 1000000, 2000000, 4000000, 8000000, 16000000 };
	/**
	 * A range of 3000 millibels, which matches the 0 to 3000 seek bars, where 1500 is level 0.
	 */
	static final short MIN_LEVEL = -1500, MAX_LEVEL = 1500;

	static Optional<ByteBuffer> answer(short... values) {
		// Native byte order, matching the order in which the parameter buffer is read below.
		ByteBuffer b = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
		for (short v : values)
			b.putShort(v);
		b.rewind();
		return Optional.of(b);
	}

	@Implements(Equalizer.class)
	public static class DeviceEqualizer extends ShadowEqualizer {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
			// The first int is the parameter id. For PARAM_GET_BAND, the int at offset 4 is the
			// frequency in milliHertz.
			switch (p.getInt(0)) {
			case Equalizer.PARAM_NUM_BANDS:
				return answer((short) CENTRES.length);
			case Equalizer.PARAM_LEVEL_RANGE:
				return answer(MIN_LEVEL, MAX_LEVEL);
			case Equalizer.PARAM_BAND_LEVEL:
				return answer((short) 0);
			case Equalizer.PARAM_GET_BAND:
				int band = 0;
				// Picks the nearest centre, with ties going to the lower band because the
				// comparison is strict. For example, 45000 is 14000 from band 0 and 17000 from
				// band 1, so it gives band 0. 8000000 gives band 8.
				for (int b = 1; b < CENTRES.length; b++)
					if (Math.abs(CENTRES[b] - p.getInt(4)) < Math.abs(CENTRES[band] - p.getInt(4)))
						band = b;
				return answer((short) band);
			}
			return super.getDefaultParameter(parameter);
		}
	}

	/* BassBoost and Virtualizer: strength 0 until set */
	@Implements(AudioEffect.class)
	public static class DeviceEffect extends ShadowAudioEffect {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			// Only parameter id 1 is answered with 0; every other query goes to Robolectric's
			// shadow.
			if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == 1)
				return answer((short) 0);
			return super.getDefaultParameter(parameter);
		}
	}
}
