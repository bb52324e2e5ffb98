package unnamed;

public final class SharedElementState {
    public final ug0 visible = f10.v(Boolean.TRUE);
    public final ug0 hidden = f10.v(Boolean.FALSE);
    public final qg0 alpha = new qg0(0.0f);
    public final sg0 offset = new sg0(0L);
    public final qg0 scale = new qg0(1.0f);
    public final cz source;
    public final cz target;
    public long sourceStart;
    public long sourceEnd;
    public long targetStart;
    public long targetEnd;

    public SharedElementState(String str) {
        this.source = new cz(str.concat(" source"));
        this.target = new cz(str.concat(" target"));
        // -1 marks source and target bounds that have not been recorded yet. The names of the two
        // cz instances get " source" and " target" appended.
        long unset = -1;
        this.sourceStart = unset;
        this.sourceEnd = unset;
        this.targetStart = unset;
        this.targetEnd = unset;
    }
}
