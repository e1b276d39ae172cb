package unnamed;

import java.util.ArrayList;

public final class PathDataParser {
    public static final PathDataParser BRADFORD = new PathDataParser(new float[]{ 0.8951f, -0.7502f,  0.0389f, 0.2664f,  1.7135f, -0.0685f, -0.1614f, 0.0367f,  1.0296f });

    public float[] values;

    public final int variant;

    @Override
    public String toString() {
        switch (this.variant) {
            case 0: {
                return "Bradford";
            }
        }
        return super.toString();
    }

    public PathDataParser() {
        this.variant=1;
        this.values = new float[64];
    }

    public PathDataParser(float[] values) {
        this.variant=0;
        this.values = values;
    }

    public static ArrayList parsePath(PathDataParser $this$parsePath, String pathData) {
        ArrayList nodes = new ArrayList();
        int start = 0;
        int end = pathData.length();
        while (start < end && CoroutineLauncher.compare(pathData.charAt(start), 32) <= 0) {
            ++start;
        }
        while (end > start && CoroutineLauncher.compare(pathData.charAt(end - 1), 32) <= 0) {
            --end;
        }
        int index = start;
        int count = 0;
        while (index < end) {
            char currentCommand = '\u0000';
            while (true) {
                char nextChar;
                int n = index + 1;
                nextChar = pathData.charAt(index);
                int lowerChar = nextChar | 0x20;
                // any letter starts a command, except the exponent marker 'e'
                if ((lowerChar - 122) * (lowerChar - 97) > 0 || lowerChar == 101) {
                    if (n >= end) {
                        index = n;
                        break;
                    }
                    index = n;
                    continue;
                }
                currentCommand = nextChar;
                index = n;
                break;
            }
            if (currentCommand == '\u0000') continue;
            int from = index;
            if ((currentCommand | 0x20) != 122) {
                float f;
                while (from < end && CoroutineLauncher.compare(pathData.charAt(from), 32) <= 0) {
                    ++from;
                }
                boolean allowCommaFlagParsing = (currentCommand | 0x20) == 97;
                count = 0;
                do {
                    long parseResult = (allowCommaFlagParsing && 3 <= count % 7 && count % 7 < 5) ? BoxKt.nextFloat(from, Math.min(from + 1, end), pathData) : BoxKt.nextFloat(from, end, pathData);
                    from = (int)(parseResult >>> 32);
                    f = Float.intBitsToFloat((int)(parseResult & 0xFFFFFFFFL));
                    if (!Float.isNaN(f)) {
                        float[] source = $this$parsePath.values;
                        int nextCount = count + 1;
                        source[count] = f;
                        if (nextCount >= source.length) {
                            float[] newValues = new float[nextCount * 2];
                            source = $this$parsePath.values;
                            System.arraycopy(source, 0, newValues, 0, source.length);
                            $this$parsePath.values = newValues;
                        }
                        count = nextCount;
                    }
                    while (from < end && (CoroutineLauncher.compare(pathData.charAt(from), 32) <= 0 || pathData.charAt(from) == ',')) {
                        ++from;
                    }
                } while (from < end && !Float.isNaN(f));
            }
            float[] v = $this$parsePath.values;
            switch (currentCommand) {
                case 'H': {
                    int i = 0;
                    int n = count - 1;
                    if (i <= n) {
                        while (true) {
                            nodes.add(new HorizontalTo(v[i]));
                            if (i == n) break;
                            ++i;
                        }
                        break;
                    }
                    break;
                }
                case 'L': {
                    int n = count - 2;
                    for (int i = 0; i <= n; i += 2) {
                        nodes.add(new LineTo(v[i], v[i + 1]));
                    }
                    break;
                }
                case 'M': {
                    int i = 0;
                    int n = count - 2;
                    if (i <= n) {
                        nodes.add(new MoveTo(v[i + 0], v[i + 1]));
                        for (i += 2; i <= n; i += 2) {
                            nodes.add(new LineTo(v[i], v[i + 1]));
                        }
                    }
                    break;
                }
                case 'Q': {
                    int n = count - 4;
                    for (int i = 0; i <= n; i += 4) {
                        nodes.add(new QuadTo(v[i], v[i + 1], v[i + 2], v[i + 3]));
                    }
                    break;
                }
                case 'S': {
                    int n = count - 4;
                    for (int i = 0; i <= n; i += 4) {
                        nodes.add(new ReflectiveCurveTo(v[i], v[i + 1], v[i + 2], v[i + 3]));
                    }
                    break;
                }
                case 'T': {
                    int n = count - 2;
                    for (int i = 0; i <= n; i += 2) {
                        nodes.add(new ReflectiveQuadTo(v[i], v[i + 1]));
                    }
                    break;
                }
                case 'V': {
                    int i = 0;
                    int n = count - 1;
                    if (i <= n) {
                        while (true) {
                            nodes.add(new VerticalTo(v[i]));
                            if (i == n) break;
                            ++i;
                        }
                        break;
                    }
                    break;
                }
                case 'Z':
                case 'z': {
                    nodes.add(IntConstant.Default);
                    break;
                }
                case 'h': {
                    int i = 0;
                    int n = count - 1;
                    if (i <= n) {
                        while (true) {
                            nodes.add(new RelativeHorizontalTo(v[i]));
                            if (i == n) break;
                            ++i;
                        }
                        break;
                    }
                    break;
                }
                case 'l': {
                    int n = count - 2;
                    for (int i = 0; i <= n; i += 2) {
                        nodes.add(new RelativeLineTo(v[i], v[i + 1]));
                    }
                    break;
                }
                case 'm': {
                    int i = 0;
                    int n = count - 2;
                    if (i <= n) {
                        nodes.add(new RelativeMoveTo(v[i + 0], v[i + 1]));
                        for (i += 2; i <= n; i += 2) {
                            nodes.add(new RelativeLineTo(v[i], v[i + 1]));
                        }
                    }
                    break;
                }
                case 'q': {
                    int n = count - 4;
                    for (int i = 0; i <= n; i += 4) {
                        nodes.add(new RelativeQuadTo(v[i], v[i + 1], v[i + 2], v[i + 3]));
                    }
                    break;
                }
                case 's': {
                    int n = count - 4;
                    for (int i = 0; i <= n; i += 4) {
                        nodes.add(new RelativeReflectiveCurveTo(v[i], v[i + 1], v[i + 2], v[i + 3]));
                    }
                    break;
                }
                case 't': {
                    int n = count - 2;
                    for (int i = 0; i <= n; i += 2) {
                        nodes.add(new RelativeReflectiveQuadTo(v[i], v[i + 1]));
                    }
                    break;
                }
                case 'v': {
                    int i = 0;
                    int n = count - 1;
                    if (i <= n) {
                        while (true) {
                            nodes.add(new RelativeVerticalTo(v[i]));
                            if (i == n) break;
                            ++i;
                        }
                        break;
                    }
                    break;
                }
                case 'a': {
                    int n = count - 7;
                    for (int i = 0; i <= n; i += 7) {
                        nodes.add(new RelativeArcTo(v[i], v[i + 1], v[i + 2], Float.compare(v[i + 3], 0.0f) != 0, Float.compare(v[i + 4], 0.0f) != 0, v[i + 5], v[i + 6]));
                    }
                    break;
                }
                case 'A': {
                    int n = count - 7;
                    for (int i = 0; i <= n; i += 7) {
                        nodes.add(new ArcTo(v[i], v[i + 1], v[i + 2], Float.compare(v[i + 3], 0.0f) != 0, Float.compare(v[i + 4], 0.0f) != 0, v[i + 5], v[i + 6]));
                    }
                    break;
                }
                case 'c': {
                    int n = count - 6;
                    for (int i = 0; i <= n; i += 6) {
                        nodes.add(new RelativeCurveTo(v[i], v[i + 1], v[i + 2], v[i + 3], v[i + 4], v[i + 5]));
                    }
                    break;
                }
                case 'C': {
                    int n = count - 6;
                    for (int i = 0; i <= n; i += 6) {
                        nodes.add(new CurveTo(v[i], v[i + 1], v[i + 2], v[i + 3], v[i + 4], v[i + 5]));
                    }
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unknown command for: " + currentCommand);
                }
            }
            index = from;
        }
        return nodes;
    }
}
