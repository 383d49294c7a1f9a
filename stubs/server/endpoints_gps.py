"""GPS pings (stand-in server): api/ping keeps the fixes that GpsPingService posts as one form
field "json": {"eid", "block", "udios", "location": [{"lati", "longi", "gps_time", "sys_time",
"is_spoofed"}]}. A batch from a known employee whose every point has a position and a time is
kept (store.data['pings'][eid], each point once) and answered with status_code "200", which makes
the app mark its rows sent; any other batch is answered with "400".
"""
import json

from server import route, store


def point_ok(p):
    try:
        float(p['lati']), float(p['longi'])
    except (KeyError, TypeError, ValueError):
        return False
    return bool(p.get('gps_time'))


@route('api/ping')
def ping(req):
    try:
        batch = json.loads(req.form.get('json', ''))
    except ValueError:
        batch = None
    points = batch.get('location') if isinstance(batch, dict) else None
    if not points or not isinstance(points, list) or not all(map(point_ok, points)) \
            or store.employee(batch.get('eid', '')) is None:
        return {'status_code': '400', 'status_message': 'unknown employee or invalid points'}
    kept = store.data.setdefault('pings', {}).setdefault(batch['eid'], [])
    kept.extend(p for p in points if p not in kept)
    return {'status_code': '200', 'status_message': 'saved', 'count': len(kept)}
