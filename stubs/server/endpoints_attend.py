"""Staff attendance (stand-in server): educationapi/upload_attendance (camera/GPS duty attendance),
educationapi/addAttendanceGeoFencing (geofence attendance and the resends), api/dams_ponds (the
places and place types a beo picks from, from seed_attend.json). The schools, places
and coordinates the geofences are built from (educationapi/defineLeave2) are in endpoints_start.py.

An attendance record is kept (store.data['attendance'][route]) when it says who sent it, when, in
or out, and where (a fix other than 0,0); the reply lists each record's timestamp with status 1
(kept) or 0, the array the app matches against its gpsattendance rows. A kept duty in or out
(inout 1 or 2) marks each employee it names present on its day.
"""
import json

from server import day_of, route, store


def accepted(rec):
    try:
        return (isinstance(rec, dict) and str(rec.get('sender_id') or '') != '' and int(rec['timestamp']) > 0
                and rec.get('inout') in (0, 1, 2) and isinstance(rec.get('employee'), list)
                and (float(rec['lat']), float(rec['longitude'])) != (0.0, 0.0))
    except (KeyError, TypeError, ValueError):
        return False


def save_attendance(req, name):
    try:
        records = json.loads(req.form.get('json', ''))
    except ValueError:
        return 'invalid json'
    if not isinstance(records, list):
        return 'invalid json'
    kept = store.data.setdefault('attendance', {}).setdefault(name, [])
    reply = []
    for rec in records:
        ok = accepted(rec)
        if ok and not any(k['timestamp'] == rec['timestamp'] and k['sender_id'] == rec['sender_id'] for k in kept):
            kept.append(rec)
            date = day_of(rec['timestamp'])
            store.data['attendance_marks'] += [{'date': date, 'teacher_id': str(e), 'status': 'present'}
                                               for e in rec['employee'] if rec['inout'] in (1, 2) and str(e)]
        reply.append({'id': rec.get('timestamp', 0) if isinstance(rec, dict) else 0, 'status': 1 if ok else 0})
    return reply


@route('educationapi/upload_attendance')
def upload_attendance(req):
    return save_attendance(req, 'upload_attendance')


@route('educationapi/addAttendanceGeoFencing')
def add_attendance_geofencing(req):
    return save_attendance(req, 'addAttendanceGeoFencing')


@route('api/dams_ponds')
def dams_ponds(req):
    """Sign-up (SignUp.damsPonds): every place held, nested block > gram panchayat > village, and the
    place types."""
    blocks = {}
    for p in store.data['ponds']:
        villages = blocks.setdefault(p['block'], {}).setdefault(p['gram_panchayat'], {})
        villages.setdefault(p['village'], []).append({'ponds_place': p['ponds_place']})
    return {'record': {
        'block': [{'block': b, 'gram_panchayat': [
            {'gram_panchayat': g, 'village': [{'village': v, 'ponds_place': places} for v, places in vs.items()]}
            for g, vs in gs.items()]} for b, gs in blocks.items()],
        'location_type': [{'location_type': t} for t in store.data['location_types']]}}
