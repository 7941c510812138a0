package widgets;

/**
 * One trail mark of CampaignTrail: its corner and rotation in degrees.
 */
public class CampaignTrailNode {
    public float x;
    public float y;
    public float angle;

    public CampaignTrailNode(float x, float y, float angle) {
        this.x = x;
        this.y = y;
        this.angle = angle;
    }
}
